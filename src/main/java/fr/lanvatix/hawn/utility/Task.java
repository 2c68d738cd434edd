package fr.lanvatix.hawn.utility;

/** A scheduled task, cancelable wherever it runs. */
public interface Task {

    /** The task id. */
    int getTaskId();

    /**
     * Stops further runs of the task, on whichever thread it was scheduled.
     */
    void cancel();

    boolean isCancelled();
}
