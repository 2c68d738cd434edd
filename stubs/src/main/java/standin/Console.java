// Stand-in server: the console (its messages print as "[console] <text>") and the loggers of the server and of each
// plugin ("[console] [Hawn] <msg>", "[console] [Hawn] WARN <msg>").
package standin;

import java.text.MessageFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.command.ConsoleCommandSender;

public final class Console implements ConsoleCommandSender {

    /** A logger printing through Out; plugin null for the server's own. */
    static Logger logger(String plugin) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.INFO);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (!isLoggable(record)) {
                    return;
                }
                String message = record.getMessage() == null ? "" : record.getMessage();
                if (record.getParameters() != null && record.getParameters().length > 0) {
                    message = MessageFormat.format(message, record.getParameters());
                }
                int level = record.getLevel().intValue();
                String tag = level >= Level.SEVERE.intValue() ? "ERROR " : level >= Level.WARNING.intValue() ? "WARN " : "";
                Throwable thrown = record.getThrown();
                Out.line("[console] " + (plugin == null ? "" : "[" + plugin + "] ") + tag + Out.text(message) + (thrown == null ? "" : ": " + thrown));
                if (thrown != null) {
                    thrown.printStackTrace();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : String.valueOf(message).split("\n")) {
            Out.line("[console] " + Out.text(line));
        }
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        // Every permission name gives true here; the real console, as an operator, is still denied
        // a declared permission whose default is false.
        return true;
    }
}
