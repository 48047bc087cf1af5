/*
 * Holds the game's user-facing text as constants. Most of it is five-element String arrays that
 * share one language index, so a single index value selects menus, prompts, and toy, shape and
 * colour names together. A few plain strings, such as the language names and question prefixes,
 * are not indexed. There are no methods and no mutable fields of its own. Every field is
 * implicitly public, static and final, so any class can read it through the interface name or by
 * implementing it.
 */
package comm.apps.pic4kids;

/**
 * Adding a language means appending its text at the same position in every array; if an array is
 * shorter than the chosen index, reading it throws ArrayIndexOutOfBoundsException.
 */
public interface MyStrings
{
	// each array is indexed by language: ru, en, fr, de, es
	static final String[] Exit2MainMenuStr1 = {"Выйти", "Exit to", "Quitter", "Beenden", "La salida"};
	static final String[] Exit2MainMenuStr2 = {"в меню?", "menu?", "au menu", "im Menü", "en el menú"};

	static final String[] Exit2QuestMenuStr1 = {"Остановить", "Stop", "Arrêter", "Stoppen Sie", "Detener"};
	static final String[] Exit2QuestMenuStr2 = {"тест?", "the test?", "le test?", "die Prüfung", "el examen"};

	static final String[] ExitFromGame_str1 = {"Выйти", "Quit", "Quitter", "Beenden Sie", "La salida"};
	static final String[] ExitFromGame_str2 = {"из игры?", "game?", "le jeu?", "das Spiel", "del juego"};

	/**
	 * These are single strings rather than arrays, so they stay the same whatever language index
	 * is active.
	 */
	static final String rus_str = "Русский";
	static final String eng_str = "English";
	static final String fr_str = "French";
	static final String deutche_str = "Deutsch";
	static final String spanish_str = "Español";



	//        менюшки  главного меню
	static final String[] menu1_str = {"Игрушки", "Toys", "jouets","SPIELSACHEN","JUGUETES"};
	static final String[] menu2_str = {"Фигуры", "Shapes", "des formes","FORMEN","FIGURAS"};
	static final String[] menu3_str = {"Цвета", "Colors", "des couleurs","FARBEN","COLORES"};
	static final String[] menu4_str = {"Тест", "test", "le test","DIE PRÜFUNG","EL EXAMEN"};

	/**
	 * final fixes only the array reference, so all readers share one array object; writing into an
	 * element would change that text for every user.
	 */
	static final String[] adult_str = {"Для родителей", "For parents", "Pour les parents","FÜR ELTERN","PARA LOS PADRES"};
	static final String[] more_games_str = {"Еще игры", "More games", "des jeux à plus!","NOCH MEHR SPIELE","MÁS JUEGOS"};
	static final String[] pro_str = {"Отключить рекламу", "Disable ads", "Désactiver les publicités","Werbung deaktivieren","Deshabilitar anuncios"};
	static final String[] rate_str = {"Оценить игру", "Rate", "évaluer le jeu","BEWERTEN","EVALUAR ESTE JUEGO"};


	/**
	 * The entry ends with a space so that a name can follow it directly.
	 */
	static final String[] gde_str = {"Где ", "Where is the ","Où est ","",""};
	/**
	 * Shared by all languages; it is a single string rather than an array.
	 */
	static final String znak_str = "?";

	static final String[] congrat_str = {"Поздравляем!", "Congratulations!","Félicitacions!","Herzlichen Glückwunsch!","Felicitaciones!"};

	// =======  сами игрушки, имена
	static final String[] gitara_str = {"ГИТАРА", "Guitar","guitare","GITARRE","GUITARRA"};
	static final String[] gusenica_str = {"ГУСЕНИЦА", "caterpillar","chenille","RAUPE","GUSANO"};
	static final String[] korabl_str = {"КОРАБЛИК", "ship", "bateau","SCHIFF","BARQUITO"};
	static final String[] mashinka_str = {"МАШИНКА", "car","voiture","AUTO","COCHE"};
	static final String[] mishka_str = {"МИШКА", "teddy bear","nounours","TEDDY","OSO DE PELUCHE"};
	static final String[] parovoz_str = {"ПАРОВОЗ", "train","locomotive","DAMPFLOK","TREN"};
	static final String[] raketa_str = {"РАКЕТА", "rocket","fusée","RAKETE","COHETE"};
	static final String[] yula_str = {"ЮЛА", "whirligig", "toupie","BRUMMKREISEL","TROMPO"};
	static final String[] vertolet_str = {"ВЕРТОЛЕТ", "helicopter","hélicoptère","Hubschrauber","HELICÓPTERO"};
	static final String[] zaichik_str = {"ЗАЙЧИК", "hare", "lièvre","HASE","LIEBRE"};
	static final String[] baraban_str = {"БАРАБАН", "Drum","tambour","TROMMEL","TAMBOR"};
	static final String[] dudka_str = {"ДУДОЧКА", "pipe","cornet","TROMPETE","TROMPETA"};
	static final String[] gorka_str = {"ГОРКА", "slide","toboggan","RUTSCHBAHN","TOBOGÁN"};
	static final String[] gruzovic_str = {"ГРУЗОВИК", "Truck","camion","LASTKRAFTWAGEN","CAMIÓN"};
	static final String[] kubiki_str = {"КУБИКИ", "blocks","cubes","BAUKLÖTZE","CUBOS"};
	static final String[] kukla_str = {"КУКЛА", "doll","poupée","PUPPE","MUÑECA"};
	static final String[] matreshka_str = {"МАТРЁШКА", "Russian doll", "poupée russe","RUSSISCHE PUPPE","MUÑECA RUSA"};
	static final String[] myach_str = {"МЯЧ", "ball","balle","BALL","pelota"};
	static final String[] nevalyashka_str = {"НЕВАЛЯШКА", "tumbler","Culbuto","STEHAUFMÄNNCHEN","TENTETIESO"};
	static final String[] piramida_str = {"ПИРАМИДКА", "pyramid","pyramide","STECKTURM","PIRÁMIDE"};
	static final String[] podv_lodka_str = {"ПОДВОДНАЯ ЛОДКА", "submarine","sous-marin","UNTERSEEBOOT","SUBMARINO"};
	static final String[] pogremushka_str = {"Погремушка", "rattle","grelot","KLAPPER","SONAJERO"};
	static final String[] samolet_str = {"САМОЛЁТ", "airplane","avion","FLUGZEUG","AVIÓN"};
	static final String[] sharik_str = {"ШАРИК", "balloon","ballon","LUFTBALLON","GLOBO"};
	static final String[] utka_str = {"УТКА", "duck","canard","ENTE","PATO"};
	static final String[] vedro_str = {"ВЕДЁРКО", "bucket","seau","EIMER","BALDE"};

	// Фигуры =============================
	static final String[] kolco_str = {"КОЛЬЦО", "ring","anneau","RING","ANILLO"};
	static final String[] krug_str = {"КРУГ", "circle","сercle","KREIS","CÍRCULO"};
	static final String[] kvadrat_str = {"КВАДРАТ", "square","carré","QUADRAT","CUADRADO"};
	static final String[] oval_str = {"ОВАЛ", "ellipse","ovale","OVAL","ÓVALO"};
	static final String[] polukrug_str = {"ПОЛУКРУГ", "semicircle","demi-cercle","HALBKREIS","SEMICÍRCULO"};
	static final String[] pryamougolnik_str = {"ПРЯМОУГОЛЬНИК", "rectangle","rectangle","Rechteck","RECTÁNGULO"};

	static final String[] romb_str = {"РОМБ", "rhomb","losange","Rhombus","ROMBO"};
	static final String[] trapecia_str = {"ТРАПЕЦИЯ", "trapeze","trapèze","TRAPEZ","TRAPECIO"};
	static final String[] treugolnik_str = {"ТРЕУГОЛЬНИК", "Triangle","triangle","DREIECK","TRIÁNGULO"};

	// цвета
	static final String[] white_str = {"Белый", "white","blanc","weiß","BLANCO"};
	static final String[] yellow_str = {"Жёлтый", "yellow","jaune","GELB","AMARILLO"};
	static final String[] green_str = {"Зелёный", "green","vert","GRÜN","VERDE"};
	static final String[] brown_str = {"Коричневый", "brown","brun","BRAUN","MARRÓN"};
	static final String[] red_str = {"Красный", "red","rouge","ROT","ROJO"};
	static final String[] orange_str = {"Оранжевый", "orange","orange","ORANGE","NARANJA"};
	static final String[] gray_str = {"Серый", "grey","gris","GRAU","GRIS"};
	static final String[] blue_str = {"Синий", "blue","bleu","BLAU","AZUL"};
	static final String[] violet_str = {"Фиолетовый", "violet","violet","VIOLETT","VIOLETA"};
	static final String[] black_str = {"Чёрный", "black","noir","SCHWARZ","NEGRO"};



	/**
	 * These question prefixes are single strings, not language arrays, so no index selects among
	 * them.
	 */
	static final String WhereAreTheStr = "Where are the ";
	static final String WhereIsStr = "Where is ";
	/**
	 * Unlike the prefixes around it, this is a complete question that already ends with a question
	 * mark.
	 */
	static final String GdePL_str = "Where is the Russian doll?";
	/**
	 * The French variants differ only in the article or verb that follows "Où".
	 */
	static final String Gde_french = "Où est ";
	static final String Gde_le_french = "Où est le ";
	static final String Gde_la_french = "Où est la ";
	static final String Gde_des_french = "Où sont des ";

}
