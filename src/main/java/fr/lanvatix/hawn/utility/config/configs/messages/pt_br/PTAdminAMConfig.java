/*
 * Keeps the Brazilian Portuguese admin messages, Messages/pt_BR/Admin.yml under the plugin's data
 * folder, in static fields that every caller shares. loadConfig stores the plugin and reads the
 * file, and makes sure the data folder exists. It then calls create, which builds every default
 * message into a fresh YamlConfiguration. create passes those defaults, the file and the
 * configuration read from disk to ConfigDefaults.apply, and whatever apply returns becomes the
 * live configuration. getConfig and getFile expose that state, reloadConfig repeats the whole load
 * with the stored plugin, and saveConfigFile writes the live configuration back. loadConfig has to
 * run first, because the other methods read the fields it sets.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.pt_br;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Every member is static, so an instance made through the default constructor holds nothing of its
 * own; all callers see the same plugin, file and configuration, and each loadConfig call replaces
 * them for everyone.
 */
public class PTAdminAMConfig {

    /**
     * Stored so that reloadConfig can repeat the load without being handed the plugin again. It is
     * null until loadConfig has run, so calling reloadConfig before that fails with a
     * NullPointerException when plugin.getDataFolder() is reached.
     */
    private static Plugin plugin;
    /**
     * Resolved against the data folder at each load; saveConfigFile writes to this path and
     * getFile hands it out, and both return or use null before the first load.
     */
    private static File file;
    /**
     * The live message set. After a load it is the object returned by ConfigDefaults.apply in
     * create, not the object Bukkit read from disk. The capitalised field name is used as it
     * stands throughout the class.
     */
    private static YamlConfiguration Config;

    /**
     * The steps run in a fixed order. The plugin is stored first so a later reload can reuse it.
     * The file is read before create runs, so create can keep the loaded contents as
     * previousConfig before it replaces Config with the defaults.
     */
    public static void loadConfig(Plugin plugin) {
        PTAdminAMConfig.plugin = plugin;
        // The path is written with forward slashes, which java.io.File accepts on the usual
        // platforms, giving dataFolder/Messages/pt_BR/Admin.yml.
        file = new File(plugin.getDataFolder(), "Messages/pt_BR/Admin.yml");
        // For a file that does not exist yet, Bukkit's loadConfiguration returns an empty
        // configuration rather than throwing. On a first start, create therefore receives an empty
        // previousConfig and only the defaults carry content.
        Config = YamlConfiguration.loadConfiguration(file);
        // This runs after the read, so it has no effect on what was just loaded. mkdir creates
        // only the data folder itself, not the Messages/pt_BR folders below it.
        if(!plugin.getDataFolder().exists())plugin.getDataFolder().mkdir();
        // create reassigns Config, so after this call Config holds the result of the defaults step
        // rather than the raw file contents.
        create();
    }

    /**
     * Returns the path computed by the last loadConfig, or null if no load has happened yet.
     */
    public static File getFile() {
        return file;
    }

    /**
     * Returns the live object, not a copy. Edits made through it stay in memory and reach the disk
     * only through saveConfigFile. A later reloadConfig swaps in a new object, so a reference
     * taken before the reload stops reflecting what the class holds.
     */
    public static YamlConfiguration getConfig() {
        return Config;
    }

    /**
     * Goes through the full loadConfig path again with the stored plugin: the file is re-read and
     * the defaults are rebuilt and applied. Unsaved edits made through getConfig are dropped,
     * because Config is replaced.
     */
    public static void reloadConfig() {
        loadConfig(plugin);
    }

    /**
     * Writes whatever Config holds at this moment, which includes the defaults that create
     * supplied, to the path in file.
     */
    public static void saveConfigFile() {
        try {
            Config.save(file);
        } catch (IOException e) {
            // An IOException is printed to standard error and not rethrown, so a caller gets no
            // return value or exception showing that the write failed.
            e.printStackTrace();
        }
    }

    /**
     * Builds the complete default message set for this locale and hands the final decision to
     * ConfigDefaults.apply. Each set call takes a dotted path that Bukkit splits into nested
     * sections. For example, "Error.Console.Not-A-Player" becomes the key Not-A-Player inside
     * Console, inside Error. A second set on the same path would overwrite the first.
     */
    private static void create() {
        // Holds the configuration read from disk. The next line replaces Config, and without this
        // reference the loaded values would be out of reach before apply gets them.
        YamlConfiguration previousConfig = Config;
        // The defaults are built into an empty configuration rather than on top of the loaded one,
        // so file contents and defaults stay separate until apply. Until the last line of this
        // method, Config holds only the defaults written so far.
        Config = new YamlConfiguration();
        // Messages sent as whole lines are stored as lists even when they have a single line, so
        // the YAML holds a sequence for them. The & pairs are Minecraft colour and format codes;
        // &c is red, so this line shows in red once the codes are translated.
        Config.set("Error.Console.Not-A-Player", Arrays.asList("&cVocê não é um jogador"));
        Config.set("Error.Command.Hawn", Arrays.asList("&cErro, tente /hawn"));
        Config.set("Error.Command.Delspawn", Arrays.asList("&c/hawn delspawn <spawn>"));
        Config.set("Error.Command.Name-already-exist", Arrays.asList("&cEsse nome já existe"));
        Config.set("Error.Argument-Missing", Arrays.asList("&cDesculpe, falta um ou dois argumentos."));
        // Error entries that name a command, such as Delspawn above, carry the usage text
        // literally. Changing a command's syntax elsewhere does not update the text here.
        Config.set("Error.No-Spawn", Arrays.asList("&cO spawn não existe"));

        //hawn
        Config.set("Command.Help.Hawn-SpawnManager", "Gerencia os spawns");
        // Help descriptions under Command.Help are plain strings, not lists as the Error entries
        // are, so each one is a single YAML value. When editing an entry, keep it the same type as
        // the others in its group.
        Config.set("Command.Help.Hawn-Reload", "Recarrega alguns arquivos de configuração");
        Config.set("Command.Help.Hawn-Version", "Mostra a versão do plugin");
        Config.set("Command.Help.Hawn-Tps", "Mostra o TPS do servidor");
        Config.set("Command.Help.Hawn-Info", "Mostra as informações do servidor");
        Config.set("Command.Help.Hawn-Build", "Para ignorar as proteções por um tempo");
        Config.set("Command.Help.Hawn-Hooks", "Para ver se as dependências do plugin estão ativas");
        Config.set("Command.Help.Hawn-Urgent", "Para usar o modo de urgência");
        Config.set("Command.Help.Hawn-Maintenance", "Para usar o modo de manutenção");
        Config.set("Command.Help.Hawn-Donors", "Mostra quem fez doações para o plugin");
        Config.set("Command.Help.Hawn-About", "Mostra só algumas informações");
        Config.set("Command.Help.Hawn-Parse", "Mostra o que um placeholder retorna");
        Config.set("Command.Help.Hawn-NightVision", "Enxergue no escuro");
        Config.set("Command.Help.Hawn-NoClip", "Atravesse os blocos ficando no criativo");
        Config.set("Command.Help.Hawn-SlotView", "Mostra o número do slot clicado");
        Config.set("Command.Help.Hawn-EditPlayer", "Edita um jogador");
        Config.set("Command.Help.Hawn-Setup", "Configura o Hawn pela primeira vez");
        Config.set("Command.Help.Hawn-Debug", "Os erros dos arquivos de configuração e os erros escondidos");
        Config.set("Command.Help.Hawn-Rank", "Dá, tira ou mostra o rank de um jogador (Ranks.yml)");

        //Admin
        Config.set("Command.Help.Broadcast", "Envia um anúncio");
        // These admin entries go into the same Command.Help section as the hawn subcommand entries
        // above, so the key names must be unique across both groups; a repeated name would
        // overwrite the earlier text.
        Config.set("Command.Help.Warning", "Envia um aviso");
        Config.set("Command.Help.Broadcast-Title", "Envia um anúncio como título");
        Config.set("Command.Help.Broadcast-ActionBar", "Envia um anúncio na barra de ação");
        Config.set("Command.Help.AdminPanel", "Abre o painel admin");
        Config.set("Command.Help.CheckAccount", "Verifica um jogador");
        Config.set("Command.Help.ClearInv", "Esvazia o inventário de um jogador");
        Config.set("Command.Help.InvSee", "Mostra o inventário de um jogador");
        Config.set("Command.Help.Ip", "Mostra o IP de um jogador");
        Config.set("Command.Help.List", "Mostra a lista de jogadores do lobby");
        Config.set("Command.Help.Spawn", "Vai para o spawn");
        Config.set("Command.Help.Spawn-Tp", "Teleporta um jogador para um spawn");
        Config.set("Command.Help.DelSpawn", "Apaga um spawn");
        Config.set("Command.Help.SpawnList", "Mostra a lista de spawns");
        Config.set("Command.Help.SetSpawn", "Define um spawn");
        Config.set("Command.Help.SetWarp", "Define um warp");
        Config.set("Command.Help.Warp", "Vai para o warp");
        Config.set("Command.Help.WarpList", "Mostra a lista de warps");
        Config.set("Command.Help.DelWarp", "Apaga o warp");
        Config.set("Command.Help.EditWarp", "Muda o local de um warp");
        Config.set("Command.Help.Sun", "Traz o sol de volta");
        Config.set("Command.Help.Rain", "Faz chover no mundo");
        Config.set("Command.Help.Thunder", "Se você gosta de tempo ruim");
        Config.set("Command.Help.Day", "Coloca o dia");
        Config.set("Command.Help.Night", "Coloca a noite");
        Config.set("Command.Help.Fly", "Ativa o voo");
        Config.set("Command.Help.FlySpeed", "Muda a velocidade de voo de um jogador");
        Config.set("Command.Help.Speed", "Muda, ativa ou desativa a velocidade");
        Config.set("Command.Help.Heal", "Cura um jogador");
        Config.set("Command.Help.Feed", "Sacia a fome de um jogador");
        Config.set("Command.Help.Ping", "Mostra o ping de um jogador");
        Config.set("Command.Help.Vanish", "Deixa um jogador invisível");
        Config.set("Command.Help.Gamemode", "Muda o modo de jogo de um jogador");
        Config.set("Command.Help.Burn", "Coloca fogo em um jogador");
        Config.set("Command.Help.Cleargrounditems", "Tira os itens do chão");
        Config.set("Command.Help.Clearmobs", "Tira os mobs");
        Config.set("Command.Help.EnderChest", "Abre o baú do Ender");
        Config.set("Command.Help.Exp", "Edita a experiência de um jogador");
        Config.set("Command.Help.Getpos", "Mostra a posição de um jogador");
        Config.set("Command.Help.Hat", "Coloque um chapéu");
        Config.set("Command.Help.Kickall", "Expulsa todo mundo");
        Config.set("Command.Help.Repair", "Conserta um item");
        Config.set("Command.Help.Skull", "Pega a cabeça de um jogador");
        Config.set("Command.Help.Suicide", "Mate-se");
        Config.set("Command.Help.Workbench", "Abre a bancada de trabalho de um jogador");
        Config.set("Command.Help.ClearChat", "Mostra a ajuda do clearchat");
        Config.set("Command.Help.DelayChat", "Coloca um intervalo no chat");
        Config.set("Command.Help.Gmute", "Bloqueia o chat");
        Config.set("Command.Help.Help", "Mostra a ajuda personalizada, se ativa");
        Config.set("Command.Help.Gotop", "Vai para o bloco mais alto da sua posição");

        // Like every Command.Help entry, this one is a plain string, and its place among the calls
        // has no bearing on which section it lands in.
        Config.set("Command.Help.Emoji", "Mostra o menu de emojis");

        //Scoreboard
        Config.set("Command.Help.Scoreboard", "Ativa ou desativa o scoreboard");
        // Hyphens belong to the key name, so Scoreboard-Set is one key beside Scoreboard; only a
        // dot starts a new nesting level.
        Config.set("Command.Help.Scoreboard-Set", "Para mudar o scoreboard atual");
        Config.set("Command.Help.Scoreboard-Keep", "Mantém o scoreboard entre os servidores");
        Config.set("Command.Help.Scoreboard-List", "Mostra todos os scoreboards registrados");

        Config.set("Command.Help.Option", "Para as opções principais do jogador");
        Config.set("Command.Help.Hworld", "Gerencia os mundos");

        // General combines the Server, Memory, CPU and Disk blocks that follow, between one shared
        // header and footer. Words between percent signs, such as %tps% or %maxmemory%, are stored
        // as written. Empty strings become blank lines. In the Java source each doubled backslash
        // stands for one character, so "&8\\\\" stores &8 followed by two backslashes.
        Config.set("Command.Server-Info.General", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformações do servidor (Tudo)",
                "        &3criado por Norvel",
                "",
                "  &8→ &6&lServidor",
                "&7&lTps&r&8:&r %tps%",
                "&7&lVersão do Java&r&8:&r %javaversion%",
                "&7&lSO&r&8:&r %osversion%",
                "&7&lAtualização do Hawn&r&8:&r %checkupdatehawn%",
                "&7&lVersão do servidor&r&8:&r %serverversion%",
                "",
                "  &8→ &6&lMemória",
                "&7&lMemória máxima &o(java)&r&8:&r %maxmemory%&8MB",
                "&a&lLivre&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Barra-[%barmemory%&8]",
                "",
                "  &8→ &6&lCPU (Processador)",
                "&7&lCarga média&8:&r %averagecpuload%&8%",
                "&7&lCarga atual&8:&r %cpuload%&8%",
                "&8Barra-[%barcpu%&8]",
                "",
                "  &8→ &6&lEspaço em disco",
                "&7&lDisco total&r&8:&r %totalspace%&8MB",
                "&a&lDisco livre&7&l/&c&lDisco total&7&l utilizável&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Barra-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        // Repeats General's memory block under its own title. Each list is separate text, so
        // editing the block in General leaves this key unchanged, and the reverse.
        Config.set("Command.Server-Info.Memory", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformações do servidor (Memória)",
                "",
                "  &8→ &6&lMemória",
                "&7&lMemória máxima &o(java)&r&8:&r %maxmemory%&8MB",
                "&a&lLivre&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Barra-[%barmemory%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        // CPU carries the same two load lines and bar as the CPU block in General, framed by the
        // shared header and footer.
        Config.set("Command.Server-Info.CPU", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformações do servidor (CPU)",
                "",
                "  &8→ &6&lCPU (Processador)",
                "&7&lCarga média&8:&r %averagecpuload%&8%",
                "&7&lCarga atual&8:&r %cpuload%&8%",
                "&8Barra-[%barcpu%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        // The usable-space line shows %totalspace% after the slash, the same placeholder as the
        // total line above it. With 200 free and 500 total it reads 200MB/500MB.
        Config.set("Command.Server-Info.Disk", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformações do servidor (Disco)",
                "",
                "  &8→ &6&lEspaço em disco",
                "&7&lDisco total&r&8:&r %totalspace%&8MB",
                "&a&lDisco livre&7&l/&c&lDisco total&7&l utilizável&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Barra-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        // Server keeps the five server lines from General, framed by the same header and footer,
        // with its own title line.
        Config.set("Command.Server-Info.Server", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformações do servidor (Servidor)",
                "",
                "  &8→ &6&lServidor",
                "&7&lTps&r&8:&r %tps%",
                "&7&lVersão do Java&r&8:&r %javaversion%",
                "&7&lSO&r&8:&r %osversion%",
                "&7&lAtualização do Hawn&r&8:&r %checkupdatehawn%",
                "&7&lVersão do servidor&r&8:&r %serverversion%",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        // Tps and Version are one-line lists, the short forms without the header and footer frame.
        Config.set("Command.Server-Info.Tps", Arrays.asList(
                "  &8→ &6&lTps&8: &r%tps%"));
        Config.set("Command.Version", Arrays.asList(
                "  &8→ &6&lVersão do Hawn (criado por Norvel)&8: &r%gethawnversion%"));

        // Debug entries are lists of one line each. Config-Errors, Auto and Hidden-Errors put a
        // count in %arg 1%; with 3 errors, Config-Errors reads "3 erro(s) nos arquivos de
        // configuração:".
        Config.set("Debug.Header", Arrays.asList(
                "&8&m-----&r &6Debug do Hawn &8&m-----"));
        Config.set("Debug.No-Config-Error", Arrays.asList(
                "&aNenhum erro encontrado nos arquivos de configuração."));
        Config.set("Debug.Config-Errors", Arrays.asList(
                "&e%arg 1% &7erro(s) nos arquivos de configuração:"));
        Config.set("Debug.Auto", Arrays.asList(
                "&e%arg 1% &7opção(ões) em AUTO deixadas para outro plugin:"));
        Config.set("Debug.No-Hidden-Error", Arrays.asList(
                "&aNenhum erro escondido desde o início."));
        Config.set("Debug.Hidden-Errors", Arrays.asList(
                "&e%arg 1% &7erro(s) que o Hawn contornou desde o início:"));
        Config.set("Debug.Tip", Arrays.asList(
                "&7Plugin.Debug: true no general.yml os escreve no console, com os detalhes."));

        //Ranks
        Config.set("Ranks.Usage", Arrays.asList(
                "%prefix% &7/hawn rank set <jogador> <rank> &8| &7remove <jogador> &8| &7info <jogador> &8| &7list"));
        // Rank messages use numbered placeholders written with a space, %arg 1% up to %arg 4%. The
        // same number can appear twice in one line, as in LuckPerms-Source, where %arg 1% is used
        // both in the sentence and inside the suggested command.
        Config.set("Ranks.Off", Arrays.asList(
                "%prefix% &cOs ranks estão desligados (Ranks.yml, Ranks.Enable: false)"));
        Config.set("Ranks.Unknown-Rank", Arrays.asList(
                "%prefix% &cO rank &e%arg 1% &cnão existe ou está desligado. Ranks: &7%arg 2%"));
        Config.set("Ranks.LuckPerms-Source", Arrays.asList(
                "%prefix% &7Os ranks vêm do LuckPerms (Ranks.Source): mude o grupo de &e%arg 1% &7no LuckPerms (&e/lp user %arg 1% parent set <grupo>&7)"));
        Config.set("Ranks.Set", Arrays.asList(
                "%prefix% &e%arg 1% &7agora tem o rank &e%arg 2%"));
        Config.set("Ranks.Removed", Arrays.asList(
                "%prefix% &e%arg 1% &7não tem mais um rank dado à mão"));
        Config.set("Ranks.No-Rank-By-Hand", Arrays.asList(
                "%prefix% &e%arg 1% &cnão tem rank dado à mão (as permissões ou o LuckPerms dão)"));
        Config.set("Ranks.Name-With-Dot", Arrays.asList(
                "%prefix% &e%arg 1% &ctem um ponto no nome (Bedrock): precisa estar online para receber um rank, guardado no UUID dele"));
        // Info has four slots in one line: name, rank, a bracketed value and a final value after
        // the separator. Offline players get Info-Offline instead, which has only two slots.
        Config.set("Ranks.Info", Arrays.asList(
                "%prefix% &e%arg 1%&7: rank &e%arg 2% &7(%arg 3%) &8| &r%arg 4%"));
        Config.set("Ranks.Info-Offline", Arrays.asList(
                "%prefix% &e%arg 1% &7está offline. Rank dado à mão: &e%arg 2%"));
        Config.set("Ranks.List-Header", Arrays.asList(
                "%prefix% &e%arg 1% &7rank(s), o primeiro no topo da tab list:"));
        Config.set("Ranks.List-Line", Arrays.asList(
                "&8- &e%arg 1% &7(prioridade %arg 2%) &r%arg 3% &8| &7online: &f%arg 4%"));
        // The Source texts are plain strings whose last path segment is upper case. Bukkit paths
        // are case-sensitive, so Ranks.Source.HAND and Ranks.Source.hand are different keys.
        Config.set("Ranks.Source.HAND", "dado à mão");
        Config.set("Ranks.Source.PERMISSION", "por permissão");
        Config.set("Ranks.Source.LUCKPERMS", "do LuckPerms");
        Config.set("Ranks.Source.DEFAULT", "o rank padrão");
        Config.set("Ranks.Source.NONE", "none");

        //Menus
        Config.set("Command.Help.Hawn-Menu", "Abre um menu da pasta Menus para você ou para um jogador, ou lista os menus");

        //Holograms
        Config.set("Holograms.Usage", Arrays.asList(
                "%prefix% &7/hawn hologram create <nome> [texto] &8| &7delete <nome> &8| &7movehere <nome> &8| &7addline <nome> <texto> &8| &7setline <nome> <linha> <texto> &8| &7removeline <nome> <linha> &8| &7list &8| &7enable <nome> &8| &7disable <nome>"));
        // %prefix% at the start of these lines is stored as written, like every other placeholder
        // in the defaults.
        Config.set("Holograms.Created", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7foi criado onde você está"));
        Config.set("Holograms.Exists", Arrays.asList(
                "%prefix% &cO holograma &e%arg 1% &cjá existe"));
        Config.set("Holograms.Not-Found", Arrays.asList(
                "%prefix% &cO holograma &e%arg 1% &cnão existe"));
        Config.set("Holograms.Deleted", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7foi apagado"));
        Config.set("Holograms.Moved", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7agora está onde você está"));
        Config.set("Holograms.Changed", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7agora tem &e%arg 2% &7linha(s)"));
        Config.set("Holograms.Bad-Line", Arrays.asList(
                "%prefix% &cO holograma &e%arg 1% &cnão tem a linha &e%arg 2%"));
        Config.set("Holograms.List", Arrays.asList(
                "%prefix% &7Hologramas: &e%arg 1%"));
        Config.set("Holograms.None", Arrays.asList(
                "%prefix% &7Nenhum holograma na pasta Holograms"));
        Config.set("Holograms.Enabled", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7está ativado: ele é mostrado"));
        Config.set("Holograms.Disabled", Arrays.asList(
                "%prefix% &7O holograma &e%arg 1% &7está desativado: ele fica escondido"));
        // Off-Tag is the only Holograms entry without %prefix%; it is a short coloured fragment
        // rather than a full chat line.
        Config.set("Holograms.Off-Tag", Arrays.asList(
                "&8(desativado)"));
        Config.set("Holograms.No-PacketEvents", Arrays.asList(
                "%prefix% &cOs hologramas precisam do plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
        Config.set("Holograms.Bad-Name", Arrays.asList(
                "%prefix% &cO nome de um holograma: letras, números, _ e -"));
        // This help entry is set in the Holograms block but is stored under Command.Help with the
        // other help texts; the path alone decides where a key ends up. In the defaults object,
        // keys keep the order of these calls.
        Config.set("Command.Help.Hawn-Hologram", "Mostra um texto em um lugar, no idioma de cada jogador");

        //Menus
        Config.set("Menus.Usage", Arrays.asList(
                "%prefix% &7/hawn menu open <menu> [jogador] &8| &7list"));
        // Opened and Not-Opened both take the menu name in %arg 1% and the target in %arg 2%;
        // Not-Opened adds the reason text in brackets.
        Config.set("Menus.Opened", Arrays.asList(
                "%prefix% &7O menu &e%arg 1% &7está aberto para &e%arg 2%"));
        Config.set("Menus.Not-Opened", Arrays.asList(
                "%prefix% &cO menu &e%arg 1% &cnão foi aberto para &e%arg 2% &c(permissão ou mundo)"));
        Config.set("Menus.List", Arrays.asList(
                "%prefix% &7Menus: &e%arg 1%"));
        Config.set("Menus.None", Arrays.asList(
                "%prefix% &7Nenhum menu na pasta Menus"));

        //Check TPS config
        Config.set("TPS.Check.15", Arrays.asList("&cSeu TPS está abaixo de %arg 1%, faça algo para melhorar a estabilidade do seu lobby"));
        // Check.5 is a two-element list, so it shows as two lines, and only the first has the %arg
        // 1% slot. The 15 and 5 in the paths are key names made of digits and are stored as string
        // keys.
        Config.set("TPS.Check.5", Arrays.asList("&cSeu TPS está abaixo de %arg 1%, o servidor pode desligar: faça /stop para evitar problemas.", "&cATENÇÃO: SERVIDOR EM ESTADO CRÍTICO"));

        //commands
        Config.set("Command.Reload", Arrays.asList("&aConfiguração recarregada"));
        // On and Off are separate one-line lists, so each state's text can be changed on its own.
        Config.set("Command.Build-Bypass.On", Arrays.asList("&bAgora você pode ignorar todas as restrições de construção"));
        Config.set("Command.Build-Bypass.Off", Arrays.asList("&cVocê não pode mais ignorar as restrições de construção"));
        // The two Enable flags are booleans, the only values in this method that are not text.
        // Each sits beside its Messages list in its own section. The -Others entries are plain
        // lists directly under Vanish and have no flag.
        Config.set("Vanish.Vanish-On.Enable", true);
        Config.set("Vanish.Vanish-On.Messages", Arrays.asList("&7[ %player% agora está invisível ]"));
        Config.set("Vanish.Vanish-Off.Enable", true);
        Config.set("Vanish.Vanish-Off.Messages", Arrays.asList("&7[ %player% não está mais invisível ]"));
        Config.set("Vanish.Vanish-On-Others", Arrays.asList("&7[ %target% agora está invisível, por %player% ]"));
        Config.set("Vanish.Vanish-Off-Others", Arrays.asList("&7[ %target% não está mais invisível, por %player% ]"));

        //Config
        Config.set("Maintenance.On", Arrays.asList("%prefix% &7Você &aativou&7 a manutenção"));
        // Maintenance and Urgent-mode each have a private On/Off pair with %prefix% and a
        // Broadcast On/Off pair without it.
        Config.set("Maintenance.Off", Arrays.asList("%prefix% &7Você &cdesativou&7 a manutenção"));
        Config.set("Maintenance.Broadcast.On", Arrays.asList(" &4* &cA manutenção está &eativa&4 *"));
        Config.set("Maintenance.Broadcast.Off", Arrays.asList(" &4* &cA manutenção está &edesativada&4 *"));
        Config.set("Urgent-mode.On", Arrays.asList("%prefix% &7Você &aativou&7 o modo de urgência"));
        Config.set("Urgent-mode.Off", Arrays.asList("%prefix% &7Você &cdesativou&7 o modo de urgência"));
        Config.set("Urgent-mode.Broadcast.On", Arrays.asList(" &4* &cO modo de urgência está &eativo&4 *"));
        Config.set("Urgent-mode.Broadcast.Off", Arrays.asList(" &4* &cO modo de urgência está &edesativado&4 *"));
        Config.set("Urgent-mode.Zip", Arrays.asList("&8[&eHawn-Urgent&8] &c&cUm backup do Hawn foi feito"));
        Config.set("Urgent-mode.Error-Disable", Arrays.asList("&8[&eHawn-Urgent&8] &cErro, você precisa estar no console para desativar o modo de urgência"));
        Config.set("Urgent-mode.Error-cant-use-the-command", Arrays.asList("&8[&eHawn-Urgent&8] &c&cDesculpe, você não pode usar este comando"));
        // Urgent-mode entries write their placeholders as %arg1% and %arg2%, with no space, while
        // most other sections use %arg 1%. The two spellings are different strings, so keep each
        // key's spelling when editing. This entry is two lines, and only the second carries the
        // arguments.
        Config.set("Urgent-mode.Hawn-Watch-Panel-Admin", Arrays.asList("&8[&eHawn-Urgent&8] &cUma mudança foi feita por %player% no painel admin", "%arg1% no arquivo %arg2%"));
        Config.set("Urgent-mode.Disabled-Plugin-function", Arrays.asList("&8[&eHawn-Urgent&8] &cTodos os plugins foram desativados"));
        Config.set("Urgent-mode.Ops-Removed", Arrays.asList("&8[&eHawn-Urgent&8] &c%arg1% operador(es) removido(s) até o fim do modo de urgência"));
        Config.set("Urgent-mode.Ops-Restored", Arrays.asList("&8[&eHawn-Urgent&8] &7%arg1% operador(es) devolvido(s)"));
        Config.set("Urgent-mode.Lockdown-Command", Arrays.asList("&8[&eHawn-Urgent&8] &cO servidor está em modo de urgência: os comandos estão desativados"));
        Config.set("Urgent-mode.Lockdown-Chat", Arrays.asList("&8[&eHawn-Urgent&8] &cO servidor está em modo de urgência: o chat está desativado"));
        Config.set("Urgent-mode.Zip-Failed", Arrays.asList("&8[&eHawn-Urgent&8] &cO backup falhou, veja o console"));
        Config.set("Urgent-mode.Console-Only", Arrays.asList("&8[&eHawn-Urgent&8] &cO modo de urgência só pode ser iniciado pelo console"));
        // A two-element list, so it shows as two lines, the second in a different colour.
        Config.set("Urgent-mode.Back-To-Normal-For-All-Plugins", Arrays.asList("&8[&eHawn-Urgent&8] &7Todos os plugins foram &aativados", "&eÉ preciso reiniciar para evitar problemas"));

        // Uses %player% together with %arg1% in the spaceless form, like the Urgent-mode entries.
        Config.set("Command-Blocker.Notify-Staff", Arrays.asList("%prefix% &e%player% tentou este comando: &b%arg1%"));

        // SlotView On and Off are one-line lists with %prefix%.
        Config.set("Command.SlotView.On", Arrays.asList("%prefix% &7Agora você &avê&7 o número de cada slot de um menu ou inventário ao clicar"));
        Config.set("Command.SlotView.Off", Arrays.asList("%prefix% &7O SlotView está &cdesativado"));
        // The IP line uses the named placeholder %getplayerip%, not a numbered argument.
        Config.set("Command.IP", Arrays.asList("%prefix% &7O IP do jogador é: &e%getplayerip%"));
        Config.set("Command.Kickall", Arrays.asList("%prefix% &7Todos os jogadores foram expulsos"));
        Config.set("Command.ClearGroundItems", Arrays.asList("%prefix% &7Todos os itens foram tirados"));
        Config.set("Command.ClearMobs", Arrays.asList("%prefix% &7Todos os mobs foram tirados"));
        // CheckAccount starts and ends with an empty string, which leaves blank lines around the
        // block. Each option line carries a placeholder that ends in _point. Speed and scoreboard
        // also add a bracketed value, %ps_number% and %scorename%.
        Config.set("Command.CheckAccount", Arrays.asList(
                "",
                "  &8→ &r&lInformações do jogador&8:&r &b%target%",
                "&7&lData de entrada&r&8:&e %hawn_player_join_date%",
                "&7&lData da primeira entrada&r&8:&e %hawn_player_first_join_date%",
                "&7&lIP&r&8:&e %player_ip%",
                "",
                "  &8→ &r&lOpções&8:&r &8(&aVerde &8=&7 sim / &cVermelho&8 = &7não&8)",
                "&7&lVisibilidade dos jogadores: %pv_point%",
                "&7&lVelocidade: %ps_point% &7(&e%ps_number%&7)",
                "&7&lVoo: %pof_point%",
                "&7&lPulo duplo: %dj_point%",
                "&7&lAnúncios automáticos: %ab_point%",
                "&7&lInvisível: %v_point%",
                "&7&lManter o scoreboard: %ksb_point% &8(&e%scorename%&8)",
                "&7&lSuper pulo: %jb_point%",
                "",
                "&7&lModo de jogo: &e%gm_number%",
                ""));

        //Command.List
        Config.set("Command.List.Part-One", Arrays.asList(
                "§8//§7§m---------------§r§8\\\\ §3[§bLista§3] §8//§7§m---------------§r§8\\\\",
                " ",
                "  &8→ &6&lPágina %number%",
                " "));

        // Part-Two is the footer matching the Part-One header, with the slashes mirrored. Both
        // frames are written with the § sign directly, while Part-One's page line uses & codes, so
        // the header mixes both forms. Part-One's spacer lines are single spaces rather than empty
        // strings.
        Config.set("Command.List.Part-Two", Arrays.asList("§8\\\\§7§m---------------§r§8// §3[§bLista§3] §8\\\\§7§m---------------§r§8//"));
        Config.set("Command.List.Gui.Other.Page.Next", "&bPróxima");
        Config.set("Command.List.Gui.Other.Page.Back", "&bAnterior");
        Config.set("Command.List.Gui.Other.Back.PanelAdmin", "&c&lVoltar ao painel admin");
        Config.set("Command.List.Gui.Player.Survival", "&cSOBREVIVÊNCIA");
        Config.set("Command.List.Gui.Player.Spectator", "&eESPECTADOR");
        Config.set("Command.List.Gui.Player.Creative", "&6CRIATIVO");
        Config.set("Command.List.Gui.Player.Adventure", "&aAVENTURA");
        Config.set("Command.List.Gui.Player.Gamemode", "&7Modo de jogo:");
        // The value ends with &e, so any text that follows it in the same string, such as a world
        // name, shows in yellow.
        Config.set("Command.List.Gui.Player.World", "&7Mundo: &e");
        Config.set("Command.List.Gui.Player.LeftClick", "&eClique esquerdo&7 para editar o jogador");

        //Command.EditPlayer
        Config.set("Command.EditPlayer.Gui.Gamemode.LeftClick", "&eClique esquerdo&7 para mudar o modo de jogo do jogador");
        // These game-mode labels repeat the Command.List ones but are separate keys; changing one
        // set leaves the other unchanged.
        Config.set("Command.EditPlayer.Gui.Gamemode.Survival", "&cSOBREVIVÊNCIA");
        Config.set("Command.EditPlayer.Gui.Gamemode.Spectator", "&eESPECTADOR");
        Config.set("Command.EditPlayer.Gui.Gamemode.Creative", "&6CRIATIVO");
        Config.set("Command.EditPlayer.Gui.Gamemode.Adventure", "&aAVENTURA");
        Config.set("Command.EditPlayer.Gui.ClearInv.LeftClick", "&eClique esquerdo&7 para esvaziar o inventário e a armadura do jogador");
        Config.set("Command.EditPlayer.Gui.ClearInv.Item-Name", "&6Esvaziar o inventário");
        Config.set("Command.EditPlayer.Gui.Teleport.LeftClick", "&eClique esquerdo&7 para se teleportar até o jogador");
        Config.set("Command.EditPlayer.Gui.Teleport.Item-Name", "&6Teleportar até este jogador");
        Config.set("Command.EditPlayer.Gui.MoreSoon.Item-Name", "Mais em breve");
        Config.set("Command.EditPlayer.Gui.BackToPlayerList.Item-Name", "&cVoltar à lista de jogadores");

        // Lore lists start with an empty string, which puts a blank line under the item name
        // before the click hints.
        Config.set("Command.EditPlayer.Gui.Gamemode.Lore", Arrays.asList(
                "", "&7Clique esquerdo: o próximo modo", "&7Clique direito: o anterior"));
        Config.set("Command.EditPlayer.Gui.Head.Lore", Arrays.asList(
                "&7Mundo: &f%world%", "&7Modo de jogo: &f%gamemode%", "&7Rank: &f%rank%"));
        // On and Off are short words with their own colour codes, &a green and &c red, stored as
        // plain strings rather than lists.
        Config.set("Command.EditPlayer.Gui.On", "&aligado");
        Config.set("Command.EditPlayer.Gui.Off", "&cdesligado");
        // Toggle.Lore is a two-line list whose first line is empty, following the same layout as
        // the other lore lists here.
        Config.set("Command.EditPlayer.Gui.Toggle.Lore", Arrays.asList("", "&7Clique para mudar"));
        Config.set("Command.EditPlayer.Gui.Fly.Item-Name", "&eVoo: %value%");
        Config.set("Command.EditPlayer.Gui.Vanish.Item-Name", "&eVanish: %value%");
        // Both speed names show %value% over a fixed /10, so a value of 3 reads "3/10". The text
        // itself sets no range.
        Config.set("Command.EditPlayer.Gui.Walk-Speed.Item-Name", "&eVelocidade a pé: &f%value%/10");
        Config.set("Command.EditPlayer.Gui.Fly-Speed.Item-Name", "&eVelocidade de voo: &f%value%/10");
        // Speed.Lore is three lines: a blank line, then the hints for left or right click and for
        // shift-click.
        Config.set("Command.EditPlayer.Gui.Speed.Lore", Arrays.asList(
                "", "&7Clique esquerdo: &a+1&7, clique direito: &c-1", "&7Shift + clique: volta ao normal"));
        Config.set("Command.EditPlayer.Gui.Heal.Item-Name", "&eCurar e alimentar");
        Config.set("Command.EditPlayer.Gui.Heal.Lore", Arrays.asList(
                "", "&7Clique esquerdo: curar", "&7Clique direito: alimentar"));
        Config.set("Command.EditPlayer.Gui.Teleport-Here.Item-Name", "&6Trazer este jogador até você");
        Config.set("Command.EditPlayer.Gui.Teleport-Here.LeftClick", "&eClique esquerdo&7 para teleportar o jogador até você");
        // The lore explains that "-" means no rank given by hand, so that text belongs with
        // whatever the item shows for an empty value.
        Config.set("Command.EditPlayer.Gui.Rank.Item-Name", "&eRank dado à mão: &f%value%");
        Config.set("Command.EditPlayer.Gui.Rank.Lore", Arrays.asList(
                "", "&7Clique esquerdo: o próximo rank", "&7Clique direito: o anterior", "&7(- : nenhum rank à mão)"));
        // This lore replaces the rank-cycling hints with a note to change the group in the outside
        // permission plugin.
        Config.set("Command.EditPlayer.Gui.Rank.LuckPerms", Arrays.asList(
                "", "&7Os ranks vêm do LuckPerms:", "&7mude o grupo do jogador lá"));
        // Hider has three named states, each a coloured plain string, and the lore speaks of
        // moving to the next state.
        Config.set("Command.EditPlayer.Gui.Hider.Item-Name", "&eQuem o jogador vê: %value%");
        Config.set("Command.EditPlayer.Gui.Hider.Everyone", "&atodos");
        Config.set("Command.EditPlayer.Gui.Hider.Staff", "&eequipe e VIP");
        Config.set("Command.EditPlayer.Gui.Hider.Nobody", "&cninguém");
        Config.set("Command.EditPlayer.Gui.Hider.Lore", Arrays.asList(
                "", "&7Clique: o próximo estado"));
        // The line shows %arg2% before %arg1%. Slots are matched by name, not by position, and
        // this key uses the spaceless spelling.
        Config.set("Command.EditPlayer.Changed", Arrays.asList(
                "%prefix% &e%arg2% &8» %arg1%"));

        //No clip
        Config.set("Command.No-Clip.Enable", Arrays.asList("%prefix% &7O No clip está &aativado"));
        // No-Clip, like NightVision below, keeps its on and off texts as one-line lists with
        // %prefix%.
        Config.set("Command.No-Clip.Disable", Arrays.asList("%prefix% &7O No clip está &cdesativado"));

        //NightVision
        Config.set("Command.NightVision", Arrays.asList("%prefix% &7Agora você enxerga à noite"));
        Config.set("Command.NightVision-Off", Arrays.asList("%prefix% &7Você não enxerga mais à noite"));

        //Spawn
        Config.set("Command.Spawn.Spawn-Set.Default", Arrays.asList("&cVocê não deu um nome a este spawn: um nome automático foi escolhido", "§eSpawn definido com o nome %spawnName%"));
        // In Spawn-Set.Default the first line uses & codes and the second uses the § sign
        // directly. The placeholder here is %spawnName%.
        Config.set("Command.Spawn.Spawn-Set.Other", Arrays.asList("§eSpawn definido com o nome %spawnName%"));

        // The delete message uses %spawn%, a different name from %spawnName% in the set messages,
        // and sits under Command.Del rather than Command.Spawn.
        Config.set("Command.Del.Spawn-Delete", Arrays.asList("&bO spawn &e%spawn%&b foi apagado"));

        //Portals
        Config.set("Portals.Usage", Arrays.asList(
                "%prefix% &7/hawn portal pos1 &8| &7pos2 &8| &7create <nome> [ação] &8| &7delete <nome> &8| &7list &8| &7info <nome> &8| &7addaction <nome> <ação> &8| &7removeaction <nome> <número> &8| &7fill <nome> &8| &7clear <nome> &8| &7enable <nome> &8| &7disable <nome>"));
        // Portal messages use the spaced form %arg 1%, like the Holograms, Parkours and Npcs
        // sections.
        Config.set("Portals.None", Arrays.asList(
                "%prefix% &7Nenhum portal na pasta Portals"));
        Config.set("Portals.List", Arrays.asList(
                "%prefix% &7Portais: &e%arg 1%"));
        Config.set("Portals.Pos-Set", Arrays.asList(
                "%prefix% &7Canto &e%arg 1% &7do portal: &e%arg 2%"));
        Config.set("Portals.Bad-Name", Arrays.asList(
                "%prefix% &cO nome de um portal: letras, números, _ e -"));
        Config.set("Portals.Exists", Arrays.asList(
                "%prefix% &cO portal &e%arg 1% &cjá existe"));
        Config.set("Portals.No-Selection", Arrays.asList(
                "%prefix% &cSelecione primeiro a área: a varinha do WorldEdit, ou /hawn portal pos1 e pos2"));
        Config.set("Portals.Different-Worlds", Arrays.asList(
                "%prefix% &cOs dois cantos estão em dois mundos"));
        Config.set("Portals.Created", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7foi criado (&e%arg 2% &7blocos). Adicione as ações dele com /hawn portal addaction"));
        Config.set("Portals.Not-Found", Arrays.asList(
                "%prefix% &cO portal &e%arg 1% &cnão existe"));
        Config.set("Portals.Deleted", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7foi apagado"));
        // Info fills five slots in one line, and each action is listed on its own Info-Action line
        // with its number in %arg 1%.
        Config.set("Portals.Info", Arrays.asList(
                "%prefix% &e%arg 1%&7: &e%arg 2% &7blocos em &e%arg 3% &7(%arg 4%), &e%arg 5% &7ação(ões)"));
        Config.set("Portals.Info-Action", Arrays.asList(
                "&8 %arg 1%. &7%arg 2%"));
        Config.set("Portals.Enabled", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7está ligado"));
        Config.set("Portals.Disabled", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7está desligado"));
        Config.set("Portals.Bad-Action", Arrays.asList(
                "%prefix% &cO portal &e%arg 1% &cnão tem a ação &e%arg 2%"));
        Config.set("Portals.Changed", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7agora tem &e%arg 2% &7ação(ões)"));
        Config.set("Portals.Filled", Arrays.asList(
                "%prefix% &7O portal &e%arg 1% &7foi preenchido com &e%arg 2% &7blocos de portal: eles não quebram e não levam ao Nether"));
        Config.set("Portals.Cleared", Arrays.asList(
                "%prefix% &e%arg 2% &7blocos de portal tirados de &e%arg 1%"));
        // Fill-Too-Big uses three slots: the portal name, its block count and the most that can be
        // filled.
        Config.set("Portals.Fill-Too-Big", Arrays.asList(
                "%prefix% &cO portal &e%arg 1% &ctem &e%arg 2% &cblocos: no máximo &e%arg 3% &cpodem ser preenchidos"));

        //Parkours
        Config.set("Parkours.Usage", Arrays.asList(
                "%prefix% &7/hawn parkour create <nome> &8| &7setstart <nome> &8| &7setend <nome> &8| &7addcheckpoint <nome> &8| &7removecheckpoint <nome> <número> &8| &7delete <nome> &8| &7list &8| &7info <nome> &8| &7top <nome> &8| &7reset <nome> [jogador] &8| &7enable <nome> &8| &7disable <nome>"));
        // Parkour messages follow the portal pattern: one-line lists with %prefix% and numbered
        // slots.
        Config.set("Parkours.None", Arrays.asList(
                "%prefix% &7Nenhum parkour na pasta Parkours"));
        Config.set("Parkours.List", Arrays.asList(
                "%prefix% &7Parkours: &e%arg 1%"));
        Config.set("Parkours.Bad-Name", Arrays.asList(
                "%prefix% &cO nome de um parkour: letras, números, _ e -"));
        Config.set("Parkours.Exists", Arrays.asList(
                "%prefix% &cO parkour &e%arg 1% &cjá existe"));
        Config.set("Parkours.Created", Arrays.asList(
                "%prefix% &7O parkour &e%arg 1% &7começa no bloco onde você está (&e%arg 2%&7). Adicione os checkpoints, depois o final com /hawn parkour setend"));
        Config.set("Parkours.Not-Found", Arrays.asList(
                "%prefix% &cO parkour &e%arg 1% &cnão existe"));
        Config.set("Parkours.Other-World", Arrays.asList(
                "%prefix% &cO parkour &e%arg 1% &cestá no mundo &e%arg 2%"));
        Config.set("Parkours.Start-Set", Arrays.asList(
                "%prefix% &7A largada de &e%arg 1% &7é aqui: &e%arg 2%"));
        Config.set("Parkours.End-Set", Arrays.asList(
                "%prefix% &7A chegada de &e%arg 1% &7é aqui: &e%arg 2%"));
        // The text shows %arg 2% before %arg 1%; slots may appear in any order in a line, since
        // they are matched by number.
        Config.set("Parkours.Checkpoint-Added", Arrays.asList(
                "%prefix% &7Checkpoint &e%arg 2% &7de &e%arg 1% &7adicionado aqui: &e%arg 3%"));
        Config.set("Parkours.Bad-Checkpoint", Arrays.asList(
                "%prefix% &cO parkour &e%arg 1% &cnão tem o checkpoint &e%arg 2%"));
        Config.set("Parkours.Checkpoint-Removed", Arrays.asList(
                "%prefix% &7Checkpoint &e%arg 2% &7de &e%arg 1% &7removido, restam &e%arg 3%"));
        Config.set("Parkours.Deleted", Arrays.asList(
                "%prefix% &7O parkour &e%arg 1% &7e os recordes dele foram apagados"));
        Config.set("Parkours.Info", Arrays.asList(
                "%prefix% &e%arg 1% &7em &e%arg 2%&7: largada &e%arg 3%&7, &e%arg 4% &7checkpoint(s), chegada &e%arg 5%&7, &e%arg 6% &7recorde(s)"));
        Config.set("Parkours.Not-Ready", Arrays.asList(
                "%prefix% &cO parkour &e%arg 1% &cainda não tem chegada: /hawn parkour setend %arg 1%"));
        Config.set("Parkours.Top-Empty", Arrays.asList(
                "%prefix% &7Ninguém terminou &e%arg 1% &7ainda"));
        Config.set("Parkours.Top-Header", Arrays.asList(
                "%prefix% &7Os melhores tempos em &e%arg 1%&7:"));
        // Top-Line has no %prefix%, because it is one row under Top-Header: a position, a name and
        // a time.
        Config.set("Parkours.Top-Line", Arrays.asList(
                "&8 %arg 1%. &e%arg 2% &7- &a%arg 3%"));
        Config.set("Parkours.Reset", Arrays.asList(
                "%prefix% &7Os recordes de &e%arg 1% &7foram apagados"));
        Config.set("Parkours.Reset-Player", Arrays.asList(
                "%prefix% &7O recorde de &e%arg 2% &7em &e%arg 1% &7foi apagado"));
        Config.set("Parkours.Enabled", Arrays.asList(
                "%prefix% &7O parkour &e%arg 1% &7está ligado"));
        Config.set("Parkours.Disabled", Arrays.asList(
                "%prefix% &7O parkour &e%arg 1% &7está desligado"));

        //NPCs
        Config.set("Npcs.No-PacketEvents", Arrays.asList(
                "%prefix% &cOs NPCs precisam do plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
        // The usage line is one long list element, so it is sent as a single line however long it
        // is.
        Config.set("Npcs.Usage", Arrays.asList(
                "%prefix% &7/hawn npc create <nome> [nome em cima] &8| &7delete <nome> &8| &7list &8| &7info <nome> &8| &7movehere <nome> &8| &7rename <nome> <texto> &8| &7skin <nome> <jogador> &8| &7addaction <nome> <left|right> <ação> &8| &7removeaction <nome> <left|right> <número> &8| &7enable <nome> &8| &7disable <nome>"));
        Config.set("Npcs.None", Arrays.asList(
                "%prefix% &7Nenhum NPC na pasta NPCs"));
        Config.set("Npcs.List", Arrays.asList(
                "%prefix% &7NPCs: &e%arg 1%"));
        Config.set("Npcs.Bad-Name", Arrays.asList(
                "%prefix% &cO nome de um NPC: letras, números, _ e -"));
        Config.set("Npcs.Exists", Arrays.asList(
                "%prefix% &cO NPC &e%arg 1% &cjá existe"));
        Config.set("Npcs.Created", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7foi criado onde você está, com a sua skin"));
        Config.set("Npcs.Not-Found", Arrays.asList(
                "%prefix% &cO NPC &e%arg 1% &cnão existe"));
        Config.set("Npcs.Deleted", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7foi apagado"));
        Config.set("Npcs.Info", Arrays.asList(
                "%prefix% &e%arg 1% &7em &e%arg 2% &7(%arg 3%), skin de &e%arg 4%&7, &e%arg 5% &7ação(ões) no clique esquerdo, &e%arg 6% &7ação(ões) no clique direito"));
        Config.set("Npcs.Info-Action", Arrays.asList(
                "&8 %arg 1% %arg 2%. &7%arg 3%"));
        Config.set("Npcs.Enabled", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7está ligado"));
        Config.set("Npcs.Disabled", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7está desligado"));
        Config.set("Npcs.Moved", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7agora está onde você está"));
        Config.set("Npcs.Renamed", Arrays.asList(
                "%prefix% &7O nome de &e%arg 1% &7foi mudado"));
        Config.set("Npcs.Bad-Side", Arrays.asList(
                "%prefix% &cEscreva left (clique esquerdo) ou right (clique direito)"));
        // Bad-Action puts %arg 3% before %arg 2%, and Actions-Changed below does the same, so the
        // click side comes last in the sentence.
        Config.set("Npcs.Bad-Action", Arrays.asList(
                "%prefix% &cO NPC &e%arg 1% &cnão tem a ação &e%arg 3% &cno clique %arg 2%"));
        Config.set("Npcs.Actions-Changed", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7agora tem &e%arg 3% &7ação(ões) no clique %arg 2%"));
        Config.set("Npcs.Skin-Loading", Arrays.asList(
                "%prefix% &7Procurando a skin de &e%arg 1%&7..."));
        Config.set("Npcs.Skin-Not-Found", Arrays.asList(
                "%prefix% &cNenhuma skin encontrada para &e%arg 1% &c(a conta não existe, ou a Mojang não responde)"));
        Config.set("Npcs.Skin-Set", Arrays.asList(
                "%prefix% &7O NPC &e%arg 1% &7usa a skin de &e%arg 2%"));

        // The last help entries also go into the Command.Help section; they are set here only
        // because of where the calls sit.
        Config.set("Command.Help.Hawn-Portal", "Áreas que executam ações quando um jogador entra");
        Config.set("Command.Help.Hawn-Parkour", "Parkours com cronômetro, checkpoints e recordes");
        Config.set("Command.Help.Hawn-Npc", "NPCs com skin que executam ações com um clique");

        // Config becomes whatever apply returns. That is the object getConfig hands out and
        // saveConfigFile writes. The defaults object built above survives only if apply returns it
        // or keeps a reference to it.
        Config = ConfigDefaults.apply(file, previousConfig, Config);
    }
}
