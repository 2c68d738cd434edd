/*
 * Rewrites note-sound names saved in several feature configs so each matches the naming that the
 * running server version accepts, and warns on the console when the auto-broadcast interval in its
 * config differs from the value the plugin is already running with. Every fixer follows the same
 * pattern: it picks a target name from Bukkit.getVersion(), reads one sound key, and rewrites it
 * only when it holds one of the two other known note names. A matching value is replaced in the
 * in-memory config and then saved to disk. Any other value, or a version string that matches no
 * branch, leaves the config untouched. The methods share no state with each other, so they can be
 * called in any order.
 */
package fr.Lanvatix.Hawn.Utility;

import fr.Lanvatix.Hawn.Main;
import fr.Lanvatix.Hawn.Utility.Config.AutoBroadcastConfig;
import fr.Lanvatix.Hawn.Utility.Config.Commands.BroadCastCommandConfig;
import fr.Lanvatix.Hawn.Utility.Config.CosmeticsFun.ConfigFDoubleJump;
import fr.Lanvatix.Hawn.Utility.Config.CosmeticsFun.ConfigGLP;
import fr.Lanvatix.Hawn.Utility.Config.CustomJoinItem.SpecialCjiHidePlayers;
import fr.Lanvatix.Hawn.Utility.Config.Events.OnJoinConfig;
import fr.Lanvatix.Hawn.Utility.Config.Events.VoidTPConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Static helpers only; the class keeps no fields, and each method reads and writes the config held
 * by its own config class.
 */
public class FixConfig {
	
	/**
	 * Only warns and never reloads or changes anything. Main.interval holds the interval currently
	 * in use, so a mismatch means the file was edited after that value was set. For example,
	 * Main.interval 60 against Config.Interval 120 prints the three console lines. Nothing is
	 * printed when auto-broadcast is disabled, even if the two values differ.
	 */
	public static void warnhawnreload() {
		if(AutoBroadcastConfig.getConfig().getBoolean("Config.Enable")) {
			// The check is integer inequality, so a file value equal to the running one stays
			// silent.
			if(Main.interval != AutoBroadcastConfig.getConfig().getInt("Config.Interval")) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "| " + ChatColor.GOLD + "You changed the value for Config.Interval in the autobroadcast config");
				Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "| " + ChatColor.GOLD + "The change will only work if you reload/restart the server");
				Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "| ");
			}
		}
	}
	
	/**
	 * Fixes the hide-players item's inventory-click sound for the detected version. Unlike most of
	 * the later fixers, it runs whether or not the feature is enabled.
	 */
	public static void FixConfigsSpecialCjiHidePlayers1() {
		// The version branches are checked in this order and only the first match runs. 1.13/1.14
		// use BLOCK_NOTE_BLOCK_HARP, 1.9 to 1.12 use BLOCK_NOTE_HARP, and 1.8 uses NOTE_PIANO.
		if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Inventory-Click.Sounds.Sound");
			// Only the two other known names are replaced. A value that already matches this
			// version, or any custom sound, is kept, so repeated calls write nothing after the
			// first fix.
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
				v = "BLOCK_NOTE_BLOCK_HARP";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Inventory-Click.Sounds.Sound", v);
				// The save happens only after a change, so unchanged configs are not rewritten on
				// every call.
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Inventory-Click.Sounds.Sound");
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "BLOCK_NOTE_HARP";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Inventory-Click.Sounds.Sound", v);
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.8")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Inventory-Click.Sounds.Sound");
			if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "NOTE_PIANO";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Inventory-Click.Sounds.Sound", v);
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}
	}
	
	/**
	 * Identical logic to the inventory-click fixer, applied to the Interact-With-Item sound key of
	 * the same config. Both methods save the same file, so calling both may save it twice.
	 */
	public static void FixConfigsSpecialCjiHidePlayers2() {
		if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Interact-With-Item.Sounds.Sound");
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
				v = "BLOCK_NOTE_BLOCK_HARP";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Interact-With-Item.Sounds.Sound", v);
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Interact-With-Item.Sounds.Sound");
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "BLOCK_NOTE_HARP";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Interact-With-Item.Sounds.Sound", v);
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.8")) {
			String v = SpecialCjiHidePlayers.getConfig().getString("PV.Option.Interact-With-Item.Sounds.Sound");
			if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "NOTE_PIANO";
				SpecialCjiHidePlayers.getConfig().set("PV.Option.Interact-With-Item.Sounds.Sound", v);
				SpecialCjiHidePlayers.saveConfigFile();
			}
		}
	}
	
	/**
	 * Fixes the void-teleport sound. Like the two hide-players fixers, it runs without checking
	 * any enable flag.
	 */
	public static void FixConfigsVoidTP() {
		if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
			String v = VoidTPConfig.getConfig().getString("VoidTP.Options.Sounds.Sound");
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
				v = "BLOCK_NOTE_BLOCK_HARP";
				VoidTPConfig.getConfig().set("VoidTP.Options.Sounds.Sound", v);
				VoidTPConfig.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
			String v = VoidTPConfig.getConfig().getString("VoidTP.Options.Sounds.Sound");
			if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "BLOCK_NOTE_HARP";
				VoidTPConfig.getConfig().set("VoidTP.Options.Sounds.Sound", v);
				VoidTPConfig.saveConfigFile();
			}
		}else if(Bukkit.getVersion().contains("1.8")) {
			String v = VoidTPConfig.getConfig().getString("VoidTP.Options.Sounds.Sound");
			if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
				v = "NOTE_PIANO";
				VoidTPConfig.getConfig().set("VoidTP.Options.Sounds.Sound", v);
				VoidTPConfig.saveConfigFile();
			}
		}
	}
	
	/**
	 * Fixes the join sound, but only when join sounds are enabled. With Event.OnJoin.Sounds.Enable
	 * false, the stored name stays as written even if this version would reject it.
	 */
	public static void FixConfigsOnJoinSpawn() {
		// Gating on the enable flag means a disabled feature's sound is never read or rewritten
		// here.
		if(OnJoinConfig.getConfig().getBoolean("Event.OnJoin.Sounds.Enable")) {
			if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
				String v = OnJoinConfig.getConfig().getString("Event.OnJoin.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
					v = "BLOCK_NOTE_BLOCK_HARP";
					OnJoinConfig.getConfig().set("Event.OnJoin.Sounds.Sound", v);
					OnJoinConfig.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
				String v = OnJoinConfig.getConfig().getString("Event.OnJoin.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "BLOCK_NOTE_HARP";
					OnJoinConfig.getConfig().set("Event.OnJoin.Sounds.Sound", v);
					OnJoinConfig.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.8")) {
				String v = OnJoinConfig.getConfig().getString("Event.OnJoin.Sounds.Sound");
				if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "NOTE_PIANO";
					OnJoinConfig.getConfig().set("Event.OnJoin.Sounds.Sound", v);
					OnJoinConfig.saveConfigFile();
				}
			}
		}
	}
	
	/**
	 * Fixes the jump-pad sound when JumpPads.Enable is true, using the same three-way version
	 * mapping as the other fixers.
	 */
	public static void FixConfigsLaunchPad() {
		if(ConfigGLP.getConfig().getBoolean("JumpPads.Enable")) {
			if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
				String v = ConfigGLP.getConfig().getString("JumpPads.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
					v = "BLOCK_NOTE_BLOCK_HARP";
					ConfigGLP.getConfig().set("JumpPads.Sounds.Sound", v);
					ConfigGLP.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
				String v = ConfigGLP.getConfig().getString("JumpPads.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "BLOCK_NOTE_HARP";
					ConfigGLP.getConfig().set("JumpPads.Sounds.Sound", v);
					ConfigGLP.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.8")) {
				String v = ConfigGLP.getConfig().getString("JumpPads.Sounds.Sound");
				if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "NOTE_PIANO";
					ConfigGLP.getConfig().set("JumpPads.Sounds.Sound", v);
					ConfigGLP.saveConfigFile();
				}
			}
		}
	}
	
	/**
	 * Fixes the broadcast command's sound when Broadcast.Enable is true. Values already valid for
	 * the version, or not among the three note names, are left alone.
	 */
	public static void FiixConfigBroadcast() {
		if(BroadCastCommandConfig.getConfig().getBoolean("Broadcast.Enable")) {
			if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
				String v = BroadCastCommandConfig.getConfig().getString("Broadcast.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
					v = "BLOCK_NOTE_BLOCK_HARP";
					BroadCastCommandConfig.getConfig().set("Broadcast.Sounds.Sound", v);
					BroadCastCommandConfig.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
				String v = BroadCastCommandConfig.getConfig().getString("Broadcast.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "BLOCK_NOTE_HARP";
					BroadCastCommandConfig.getConfig().set("Broadcast.Sounds.Sound", v);
					BroadCastCommandConfig.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.8")) {
				String v = BroadCastCommandConfig.getConfig().getString("Broadcast.Sounds.Sound");
				if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "NOTE_PIANO";
					BroadCastCommandConfig.getConfig().set("Broadcast.Sounds.Sound", v);
					BroadCastCommandConfig.saveConfigFile();
				}
			}
		}
	}
	
	
	/**
	 * Fixes the double-jump sound under DoubleJump.Double.Sounds when DoubleJump.Enable is true.
	 * For example, NOTE_PIANO on a 1.12 server becomes BLOCK_NOTE_HARP and the file is saved.
	 */
	public static void FixDoubleJump() {
		if(ConfigFDoubleJump.getConfig().getBoolean("DoubleJump.Enable")) {
			if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
				String v = ConfigFDoubleJump.getConfig().getString("DoubleJump.Double.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_HARP")) {
					v = "BLOCK_NOTE_BLOCK_HARP";
					ConfigFDoubleJump.getConfig().set("DoubleJump.Double.Sounds.Sound", v);
					ConfigFDoubleJump.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
				String v = ConfigFDoubleJump.getConfig().getString("DoubleJump.Double.Sounds.Sound");
				if(v.contentEquals("NOTE_PIANO") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "BLOCK_NOTE_HARP";
					ConfigFDoubleJump.getConfig().set("DoubleJump.Double.Sounds.Sound", v);
					ConfigFDoubleJump.saveConfigFile();
				}
			}else if(Bukkit.getVersion().contains("1.8")) {
				String v = ConfigFDoubleJump.getConfig().getString("DoubleJump.Double.Sounds.Sound");
				if(v.contentEquals("BLOCK_NOTE_HARP") || v.contentEquals("BLOCK_NOTE_BLOCK_HARP")) {
					v = "NOTE_PIANO";
					ConfigFDoubleJump.getConfig().set("DoubleJump.Double.Sounds.Sound", v);
					ConfigFDoubleJump.saveConfigFile();
				}
			}
		}
	}
	
	
}
