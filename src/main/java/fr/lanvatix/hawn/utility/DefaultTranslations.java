/*
 * Holds built-in texts for seven language codes and hands them out as flat maps from prefixed key
 * to text. Menu texts sit in one array per language, matched to KEYS by index. The other texts sit
 * in a table whose rows hold a key followed by one column per language, in the order of CODES.
 * of(code) picks the menu array with a switch and the table column from the code's position in
 * CODES, so the switch, the arrays, CODES and the table columns must all follow the same language
 * order. Nothing here changes after class initialization, and both methods only read the static
 * constants.
 */
package fr.lanvatix.hawn.utility;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The default translations of the menu texts and of the other texts, for each supported
 * language code (en_US, fr_FR, de_DE, nl_NL, es_ES, it_IT, pt_BR).
 */
public final class DefaultTranslations {

    /**
     * No instances are ever made, because every member is static and the texts are only reached
     * through placeholders() and of(code).
     */
    private DefaultTranslations() {
    }

    /**
     * The keys of the menu texts, in the order of the language arrays below.
     */
    static final String[] KEYS = {
            "servers-title", "survival", "players", "click-to-join", "minigames",
            "network", "close", "your-profile", "profile-title", "rank",
            "world", "player-number", "connections", "level", "fly",
            "speed", "who-you-see", "visibility-left", "visibility-right", "no-permission",
            "servers", "online", "back", "back-lore", "on",
            "off", "click-to-turn-off", "click-to-turn-on", "locked", "language",
            "language-lore", "language-title", "language-client", "language-client-lore", "language-chosen",
            "language-click",
    };

    /**
     * Entry i is the English text for KEYS[i], so the order must match KEYS exactly: KEYS[8]
     * "profile-title" pairs with "Profile of %player%". Placeholders such as %player% are kept as
     * written, because nothing in this class replaces them.
     */
    private static final String[] EN = {"Choose a server", "Survival", "players", "Click to join", "Mini-games", "Network", "Close", "Click: your profile", "Profile of %player%", "Rank", "World", "Player number", "Connections", "Level", "Fly", "Speed", "Who you see", "Left click: everyone, staff and VIP, nobody", "Right click: everyone again", "You don't have the permission", "Servers", "Online", "Back", "The menu opened before, or close", "on", "off", "Click to turn it off", "Click to turn it on", "locked", "Language", "Choose the language of the messages", "Choose your language", "Language of my game", "The language of your client", "your language", "Click to choose it"};
    /**
     * Same index order as KEYS, so KEYS[9] "rank" gives "Rang". Non-ASCII letters in this array
     * and the others are written as Unicode escapes, so the source file stays plain ASCII.
     */
    private static final String[] FR = {"Choisis un serveur", "Survie", "joueurs", "Clique pour rejoindre", "Mini-jeux", "R\u00E9seau", "Fermer", "Clique : ton profil", "Profil de %player%", "Rang", "Monde", "Joueur num\u00E9ro", "Connexions", "Niveau", "Vol", "Vitesse", "Qui tu vois", "Clic gauche : tout le monde, staff et VIP, personne", "Clic droit : de nouveau tout le monde", "Tu n'as pas la permission", "Serveurs", "En ligne", "Retour", "Le menu ouvert avant, ou fermer", "activ\u00E9", "d\u00E9sactiv\u00E9", "Clique pour le d\u00E9sactiver", "Clique pour l'activer", "verrouill\u00E9", "Langue", "Choisis la langue des messages", "Choisis ta langue", "Langue de mon jeu", "La langue de ton client", "ta langue", "Clique pour la choisir"};
    /**
     * Same index order as KEYS, so KEYS[20] "servers" gives "Server". Inserting or removing an
     * entry would shift every later text onto the wrong key.
     */
    private static final String[] DE = {"W\u00E4hle einen Server", "Survival", "Spieler", "Klicke zum Beitreten", "Minispiele", "Netzwerk", "Schlie\u00DFen", "Klick: dein Profil", "Profil von %player%", "Rang", "Welt", "Spieler Nummer", "Verbindungen", "Level", "Fliegen", "Geschwindigkeit", "Wen du siehst", "Linksklick: alle, Team und VIP, niemand", "Rechtsklick: wieder alle", "Du hast keine Berechtigung", "Server", "Online", "Zur\u00FCck", "Das Men\u00FC davor, oder schlie\u00DFen", "an", "aus", "Klicke zum Ausschalten", "Klicke zum Einschalten", "gesperrt", "Sprache", "W\u00E4hle die Sprache der Nachrichten", "W\u00E4hle deine Sprache", "Sprache meines Spiels", "Die Sprache deines Clients", "deine Sprache", "Klicke, um sie zu w\u00E4hlen"};
    /**
     * Same index order as KEYS, so KEYS[1] "survival" gives "Survival".
     */
    private static final String[] NL = {"Kies een server", "Survival", "spelers", "Klik om te joinen", "Minigames", "Netwerk", "Sluiten", "Klik: je profiel", "Profiel van %player%", "Rang", "Wereld", "Speler nummer", "Verbindingen", "Level", "Vliegen", "Snelheid", "Wie je ziet", "Linkerklik: iedereen, staff en VIP, niemand", "Rechterklik: weer iedereen", "Je hebt geen permissie", "Servers", "Online", "Terug", "Het menu ervoor, of sluiten", "aan", "uit", "Klik om uit te zetten", "Klik om aan te zetten", "vergrendeld", "Taal", "Kies de taal van de berichten", "Kies je taal", "Taal van mijn spel", "De taal van je client", "jouw taal", "Klik om hem te kiezen"};
    /**
     * Same index order as KEYS, so KEYS[5] "network" gives "Red".
     */
    private static final String[] ES = {"Elige un servidor", "Supervivencia", "jugadores", "Haz clic para entrar", "Minijuegos", "Red", "Cerrar", "Clic: tu perfil", "Perfil de %player%", "Rango", "Mundo", "Jugador n\u00FAmero", "Conexiones", "Nivel", "Vuelo", "Velocidad", "A qui\u00E9n ves", "Clic izquierdo: todos, staff y VIP, nadie", "Clic derecho: todos otra vez", "No tienes permiso", "Servidores", "Conectados", "Volver", "El men\u00FA anterior, o cerrar", "activado", "desactivado", "Haz clic para desactivarlo", "Haz clic para activarlo", "bloqueado", "Idioma", "Elige el idioma de los mensajes", "Elige tu idioma", "Idioma de mi juego", "El idioma de tu cliente", "tu idioma", "Haz clic para elegirlo"};
    /**
     * Same index order as KEYS, so KEYS[2] "players" gives "giocatori".
     */
    private static final String[] IT = {"Scegli un server", "Sopravvivenza", "giocatori", "Clicca per entrare", "Minigiochi", "Rete", "Chiudi", "Clic: il tuo profilo", "Profilo di %player%", "Rango", "Mondo", "Giocatore numero", "Connessioni", "Livello", "Volo", "Velocit\u00E0", "Chi vedi", "Clic sinistro: tutti, staff e VIP, nessuno", "Clic destro: di nuovo tutti", "Non hai il permesso", "Server", "Online", "Indietro", "Il menu di prima, o chiudi", "attivo", "spento", "Clicca per spegnerlo", "Clicca per attivarlo", "bloccato", "Lingua", "Scegli la lingua dei messaggi", "Scegli la tua lingua", "Lingua del mio gioco", "La lingua del tuo client", "la tua lingua", "Clicca per sceglierla"};
    /**
     * Same index order as KEYS, so KEYS[9] "rank" gives "Rank".
     */
    private static final String[] PT = {"Escolha um servidor", "Sobreviv\u00EAncia", "jogadores", "Clique para entrar", "Minijogos", "Rede", "Fechar", "Clique: seu perfil", "Perfil de %player%", "Rank", "Mundo", "Jogador n\u00FAmero", "Conex\u00F5es", "N\u00EDvel", "Voo", "Velocidade", "Quem voc\u00EA v\u00EA", "Clique esquerdo: todos, equipe e VIP, ningu\u00E9m", "Clique direito: todos de novo", "Voc\u00EA n\u00E3o tem permiss\u00E3o", "Servidores", "Online", "Voltar", "O menu anterior, ou fechar", "ligado", "desligado", "Clique para desligar", "Clique para ligar", "bloqueado", "Idioma", "Escolha o idioma das mensagens", "Escolha seu idioma", "Idioma do meu jogo", "O idioma do seu cliente", "seu idioma", "Clique para escolher"};

    /**
     * The other texts: each row holds the key, then one translation per language, in the
     * order of CODES.
     */
    private static final String[][] TEXTS = {
            {"announcement", "ANNOUNCEMENT", "ANNONCE", "ANK\u00DCNDIGUNG", "AANKONDIGING", "ANUNCIO", "ANNUNCIO", "AN\u00DANCIO"},
            {"welcome-server", "&7Welcome on &6&lYour Server&7! Type &e/help &7to see what you can do", "&7Bienvenue sur &6&lVotre Serveur&7 ! Tapez &e/help &7pour voir ce que vous pouvez faire", "&7Willkommen auf &6&lDeinem Server&7! Gib &e/help &7ein, um zu sehen, was du tun kannst", "&7Welkom op &6&lJouw Server&7! Typ &e/help &7om te zien wat je kunt doen", "&7\u00A1Bienvenido a &6&lTu Servidor&7! Escribe &e/help &7para ver lo que puedes hacer", "&7Benvenuto su &6&lIl Tuo Server&7! Scrivi &e/help &7per vedere cosa puoi fare", "&7Bem-vindo ao &6&lSeu Servidor&7! Digite &e/help &7para ver o que voc\u00EA pode fazer"},
            {"discord", "&7Join our Discord: &ediscord.gg/yourserver", "&7Rejoignez notre Discord : &ediscord.gg/yourserver", "&7Tritt unserem Discord bei: &ediscord.gg/yourserver", "&7Kom in onze Discord: &ediscord.gg/yourserver", "&7\u00DAnete a nuestro Discord: &ediscord.gg/yourserver", "&7Unisciti al nostro Discord: &ediscord.gg/yourserver", "&7Entre no nosso Discord: &ediscord.gg/yourserver"},
            {"vote", "&7You like the server? Vote for it: &eyourserver.net/vote", "&7Vous aimez le serveur ? Votez pour lui : &eyourserver.net/vote", "&7Dir gef\u00E4llt der Server? Stimme f\u00FCr ihn ab: &eyourserver.net/vote", "&7Vind je de server leuk? Stem erop: &eyourserver.net/vote", "&7\u00BFTe gusta el servidor? Vota por \u00E9l: &eyourserver.net/vote", "&7Ti piace il server? Votalo: &eyourserver.net/vote", "&7Gosta do servidor? Vote nele: &eyourserver.net/vote"},
            {"nether", "&7You are in the &cnether&7: watch your step!", "&7Vous \u00EAtes dans le &cnether&7 : attention o\u00F9 vous marchez !", "&7Du bist im &cNether&7: pass auf, wo du hintrittst!", "&7Je bent in de &cnether&7: kijk uit waar je loopt!", "&7Est\u00E1s en el &cnether&7: \u00A1cuidado donde pisas!", "&7Sei nel &cnether&7: attento a dove metti i piedi!", "&7Voc\u00EA est\u00E1 no &cnether&7: cuidado onde pisa!"},
            {"have-fun", "&7Have fun, &e%player%&7!", "&7Amusez-vous bien, &e%player%&7 !", "&7Viel Spa\u00DF, &e%player%&7!", "&7Veel plezier, &e%player%&7!", "&7\u00A1Divi\u00E9rtete, &e%player%&7!", "&7Buon divertimento, &e%player%&7!", "&7Divirta-se, &e%player%&7!"},
            {"event", "&b&lEvent", "&b&l\u00C9v\u00E9nement", "&b&lEvent", "&b&lEvenement", "&b&lEvento", "&b&lEvento", "&b&lEvento"},
            {"event-soon", "&7A new event starts soon", "&7Un nouvel \u00E9v\u00E9nement commence bient\u00F4t", "&7Bald beginnt ein neues Event", "&7Er begint binnenkort een nieuw evenement", "&7Pronto empieza un nuevo evento", "&7Un nuovo evento inizia a breve", "&7Um novo evento come\u00E7a em breve"},
            {"lost", "&7Lost? Type &e/spawn", "&7Perdu ? Tapez &e/spawn", "&7Verlaufen? Gib &e/spawn &7ein", "&7Verdwaald? Typ &e/spawn", "&7\u00BFPerdido? Escribe &e/spawn", "&7Ti sei perso? Scrivi &e/spawn", "&7Perdido? Digite &e/spawn"},
            {"players-online", "&7Players online: &e%online%&7/&e%max_players%", "&7Joueurs en ligne : &e%online%&7/&e%max_players%", "&7Spieler online: &e%online%&7/&e%max_players%", "&7Spelers online: &e%online%&7/&e%max_players%", "&7Jugadores conectados: &e%online%&7/&e%max_players%", "&7Giocatori online: &e%online%&7/&e%max_players%", "&7Jogadores online: &e%online%&7/&e%max_players%"},
            {"need-help", "&7Need help? Ask the staff or type &e/help", "&7Besoin d'aide ? Demandez au staff ou tapez &e/help", "&7Brauchst du Hilfe? Frag das Team oder gib &e/help &7ein", "&7Hulp nodig? Vraag het aan de staff of typ &e/help", "&7\u00BFNecesitas ayuda? Pregunta al staff o escribe &e/help", "&7Serve aiuto? Chiedi allo staff o scrivi &e/help", "&7Precisa de ajuda? Pergunte \u00E0 equipe ou digite &e/help"},
            {"bossbar-welcome", "&7Welcome on &6&lYour Server&7, &e%player%", "&7Bienvenue sur &6&lVotre Serveur&7, &e%player%", "&7Willkommen auf &6&lDeinem Server&7, &e%player%", "&7Welkom op &6&lJouw Server&7, &e%player%", "&7Bienvenido a &6&lTu Servidor&7, &e%player%", "&7Benvenuto su &6&lIl Tuo Server&7, &e%player%", "&7Bem-vindo ao &6&lSeu Servidor&7, &e%player%"},
            {"bossbar-event", "&b&lEvent &7in progress: join it with &e/warp event", "&b&l\u00C9v\u00E9nement &7en cours : rejoignez-le avec &e/warp event", "&b&lEvent &7l\u00E4uft: mach mit mit &e/warp event", "&b&lEvenement &7bezig: doe mee met &e/warp event", "&b&lEvento &7en curso: \u00FAnete con &e/warp event", "&b&lEvento &7in corso: partecipa con &e/warp event", "&b&lEvento &7em andamento: participe com &e/warp event"},
            {"bossbar-vote", "&eVote for the server: &fyourserver.net/vote", "&eVotez pour le serveur : &fyourserver.net/vote", "&eStimme f\u00FCr den Server ab: &fyourserver.net/vote", "&eStem op de server: &fyourserver.net/vote", "&eVota por el servidor: &fyourserver.net/vote", "&eVota il server: &fyourserver.net/vote", "&eVote no servidor: &fyourserver.net/vote"},
            {"join-new", "&7Welcome to the server, &e%player%&7! Type &e/rules &7to read the rules", "&7Bienvenue sur le serveur, &e%player%&7 ! Tapez &e/rules &7pour lire les r\u00E8gles", "&7Willkommen auf dem Server, &e%player%&7! Gib &e/rules &7ein, um die Regeln zu lesen", "&7Welkom op de server, &e%player%&7! Typ &e/rules &7om de regels te lezen", "&7\u00A1Bienvenido al servidor, &e%player%&7! Escribe &e/rules &7para leer las reglas", "&7Benvenuto sul server, &e%player%&7! Scrivi &e/rules &7per leggere le regole", "&7Bem-vindo ao servidor, &e%player%&7! Digite &e/rules &7para ler as regras"},
            {"join-back", "&7Welcome back, &e%player%&7!", "&7Bon retour, &e%player%&7 !", "&7Willkommen zur\u00FCck, &e%player%&7!", "&7Welkom terug, &e%player%&7!", "&7\u00A1Bienvenido de nuevo, &e%player%&7!", "&7Bentornato, &e%player%&7!", "&7Bem-vindo de volta, &e%player%&7!"},
            {"admin-tools", "&7Admin tools: &e/hawn &7and &e/ap", "&7Outils d'admin : &e/hawn &7et &e/ap", "&7Admin-Werkzeuge: &e/hawn &7und &e/ap", "&7Admintools: &e/hawn &7en &e/ap", "&7Herramientas de admin: &e/hawn &7y &e/ap", "&7Strumenti admin: &e/hawn &7e &e/ap", "&7Ferramentas de admin: &e/hawn &7e &e/ap"},
            {"sb-welcome", "&7Welcome &e%player%", "&7Bienvenue &e%player%", "&7Willkommen &e%player%", "&7Welkom &e%player%", "&7Bienvenido &e%player%", "&7Benvenuto &e%player%", "&7Bem-vindo &e%player%"},
            {"sb-latency", "&7Your latency", "&7Votre latence", "&7Deine Latenz", "&7Je latentie", "&7Tu latencia", "&7La tua latenza", "&7Sua lat\u00EAncia"},
            {"sb-online", "&7Online: &e%online%&7/&e%max_players%", "&7En ligne : &e%online%&7/&e%max_players%", "&7Online: &e%online%&7/&e%max_players%", "&7Online: &e%online%&7/&e%max_players%", "&7Conectados: &e%online%&7/&e%max_players%", "&7Online: &e%online%&7/&e%max_players%", "&7Online: &e%online%&7/&e%max_players%"},
            {"sb-exp", "&7Exp: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7XP : &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7EP: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7XP: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7Exp: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7Esp: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)", "&7XP: &e%player_level% &7(&e%player_exp%&7/&6%player_exp_to_level%&7)"},
            {"sb-time", "&7Time: &e%gettime%", "&7Heure : &e%gettime%", "&7Uhrzeit: &e%gettime%", "&7Tijd: &e%gettime%", "&7Hora: &e%gettime%", "&7Ora: &e%gettime%", "&7Hora: &e%gettime%"},
            {"sb-health", "&7Health: &e%player_health% &6&lHP", "&7Vie : &e%player_health% &6&lPV", "&7Leben: &e%player_health% &6&lHP", "&7Leven: &e%player_health% &6&lHP", "&7Vida: &e%player_health% &6&lPV", "&7Salute: &e%player_health% &6&lPV", "&7Vida: &e%player_health% &6&lHP"},
            {"sb-food", "&7Food: &e%player_food_level%", "&7Faim : &e%player_food_level%", "&7Hunger: &e%player_food_level%", "&7Honger: &e%player_food_level%", "&7Hambre: &e%player_food_level%", "&7Fame: &e%player_food_level%", "&7Fome: &e%player_food_level%"},
            {"sb-world", "&7World: &e%player_world%", "&7Monde : &e%player_world%", "&7Welt: &e%player_world%", "&7Wereld: &e%player_world%", "&7Mundo: &e%player_world%", "&7Mondo: &e%player_world%", "&7Mundo: &e%player_world%"},
            {"sb-minimalist", "&cMinimalist scoreboard", "&cScoreboard minimaliste", "&cMinimalistisches Scoreboard", "&cMinimalistisch scoreboard", "&cScoreboard minimalista", "&cScoreboard minimalista", "&cScoreboard minimalista"},
            {"sb-thanks", "&cThanks to use &4&lHawn", "&cMerci d'utiliser &4&lHawn", "&cDanke, dass du &4&lHawn &cnutzt", "&cBedankt voor het gebruik van &4&lHawn", "&cGracias por usar &4&lHawn", "&cGrazie per usare &4&lHawn", "&cObrigado por usar o &4&lHawn"},
            {"tab-welcome", "&7Welcome on &6&lYour Server", "&7Bienvenue sur &6&lVotre Serveur", "&7Willkommen auf &6&lDeinem Server", "&7Welkom op &6&lJouw Server", "&7Bienvenido a &6&lTu Servidor", "&7Benvenuto su &6&lIl Tuo Server", "&7Bem-vindo ao &6&lSeu Servidor"},
            {"tab-you-are", "&7You are &e%player%", "&7Vous \u00EAtes &e%player%", "&7Du bist &e%player%", "&7Je bent &e%player%", "&7Eres &e%player%", "&7Sei &e%player%", "&7Voc\u00EA \u00E9 &e%player%"},
            {"tab-shop", "&7Shop&8: &eshop.yourserver.net", "&7Boutique&8 : &eshop.yourserver.net", "&7Shop&8: &eshop.yourserver.net", "&7Winkel&8: &eshop.yourserver.net", "&7Tienda&8: &eshop.yourserver.net", "&7Negozio&8: &eshop.yourserver.net", "&7Loja&8: &eshop.yourserver.net"},
            {"tab-website", "&7Website&8: &eyourserver.net", "&7Site&8 : &eyourserver.net", "&7Webseite&8: &eyourserver.net", "&7Website&8: &eyourserver.net", "&7Web&8: &eyourserver.net", "&7Sito&8: &eyourserver.net", "&7Site&8: &eyourserver.net"},
            {"tab-online", "&7Online&8: &e%online%&7/&e%max_players%", "&7En ligne&8 : &e%online%&7/&e%max_players%", "&7Online&8: &e%online%&7/&e%max_players%", "&7Online&8: &e%online%&7/&e%max_players%", "&7Conectados&8: &e%online%&7/&e%max_players%", "&7Online&8: &e%online%&7/&e%max_players%", "&7Online&8: &e%online%&7/&e%max_players%"},
            {"tab-time", "&7Time&8: &e%gettime%", "&7Heure&8 : &e%gettime%", "&7Uhrzeit&8: &e%gettime%", "&7Tijd&8: &e%gettime%", "&7Hora&8: &e%gettime%", "&7Ora&8: &e%gettime%", "&7Hora&8: &e%gettime%"},
            {"tab-world", "&7You are in &c%player_world%", "&7Vous \u00EAtes dans &c%player_world%", "&7Du bist in &c%player_world%", "&7Je bent in &c%player_world%", "&7Est\u00E1s en &c%player_world%", "&7Sei in &c%player_world%", "&7Voc\u00EA est\u00E1 em &c%player_world%"},
            {"hologram-title", "Welcome on Your Server", "Bienvenue sur Votre Serveur", "Willkommen auf Deinem Server", "Welkom op Jouw Server", "Bienvenido a Tu Servidor", "Benvenuto su Il Tuo Server", "Bem-vindo ao Seu Servidor"},
            {"hologram-online", "%online% player(s) online", "%online% joueur(s) en ligne", "%online% Spieler online", "%online% speler(s) online", "%online% jugador(es) conectado(s)", "%online% giocatore/i online", "%online% jogador(es) online"},
    };

    /**
     * A code's index here plus one is its column in TEXTS, because column 0 holds the key. For
     * example "nl_NL" is at index 3, which reads column 4 and gives "AANKONDIGING" for
     * "announcement". Every code the switch in of accepts must appear here. Otherwise indexOf
     * returns -1, the column becomes 0, and each text would map to its own key.
     */
    private static final List<String> CODES = Arrays.asList("en_US", "fr_FR", "de_DE", "nl_NL", "es_ES", "it_IT", "pt_BR");

    /**
     * The placeholders a menu can reference, like "{lang_menu.minigames}".
     */
    public static String[] placeholders() {
        // The result has exactly one slot per key and keeps KEYS order, so t[i] always belongs to
        // KEYS[i].
        String[] t = new String[KEYS.length];
        // Walks every key once, so the result has the same length as KEYS whatever its size.
        for (int i = 0; i < KEYS.length; i++) {
            // Wraps the bare key in the "{lang_menu." prefix and a closing brace, so KEYS[4]
            // "minigames" becomes "{lang_menu.minigames}". These strings use the "lang_menu."
            // prefix, while of(code) stores the texts under "menu.".
            t[i] = "{lang_menu." + KEYS[i] + "}";
        }
        // A new array is built on every call, so a caller that changes it does not change KEYS or
        // the result of later calls.
        return t;
    }

    /**
     * The texts of one language: the menu texts under "menu.", the other texts under
     * "text.". Empty for an unknown language code.
     */
    public static Map<String, String> of(String code) {
        // Left unassigned here. Every case below assigns it and the default returns early, so the
        // compiler accepts its use after the switch.
        String[] texts;
        // A String switch dereferences its selector, so a null code throws NullPointerException
        // here instead of reaching the default. Matching is exact and case-sensitive, so "en_us"
        // falls to the default.
        switch (code) {
            case "en_US" -> texts = EN;
            case "fr_FR" -> texts = FR;
            case "de_DE" -> texts = DE;
            case "nl_NL" -> texts = NL;
            case "es_ES" -> texts = ES;
            case "it_IT" -> texts = IT;
            case "pt_BR" -> texts = PT;
            // Any code outside the seven takes this branch before CODES is consulted, so the
            // indexOf further down always finds its code.
            default -> {
                // The empty map from Collections is immutable, so a caller that puts into the
                // result for an unknown code gets UnsupportedOperationException. For the seven
                // known codes, the result is a fresh map that the caller can change.
                return Collections.emptyMap();
            }
        }
        // LinkedHashMap keeps insertion order, so iteration yields the menu entries in KEYS order
        // first, then the other texts in TEXTS row order. A duplicate key would replace the value
        // but keep the position of its first insertion.
        Map<String, String> map = new LinkedHashMap<>();
        // Bounding on both lengths means a language array shorter than KEYS just leaves its last
        // keys out of the map, and extra entries past KEYS are ignored. No index error is thrown
        // in either case.
        for (int i = 0; i < KEYS.length && i < texts.length; i++) {
            // The "menu." prefix keeps these keys apart from the "text." keys below, even if a
            // menu key and a table key share a name. For en_US, "menu.minigames" maps to
            // "Mini-games".
            map.put("menu." + KEYS[i], texts[i]);
        }
        // Turns the code's position in CODES into a table column. Position 0 ("en_US") reads
        // column 1 and position 6 ("pt_BR") reads column 7, so every table row needs eight
        // entries, one key and seven translations. A shorter row would throw
        // ArrayIndexOutOfBoundsException for the later languages.
        int column = CODES.indexOf(code) + 1;
        // Every row of the table is added for every known language, so each language gets the same
        // set of "text." keys.
        for (String[] text : TEXTS) {
            // Column 0 gives the key and the chosen column gives the text. For "es_ES", CODES
            // position 4 gives column 5, so "text.sb-welcome" maps to "&7Bienvenido &e%player%".
            // The "&" colour codes and "%...%" placeholders are stored unchanged.
            map.put("text." + text[0], text[column]);
        }
        // For en_US the map holds 36 "menu." entries and 36 "text." entries, 72 in all. Each call
        // builds a new map, so changes one caller makes are not seen by others.
        return map;
    }
}
