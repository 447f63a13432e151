/*
 * UI strings for two languages. Each entry is an array indexed by language constant, so code reads
 * it as TextXxx[Vocab.Lang]. Lang starts at 0, which is ENGLISH, until something sets it.
 */
package com.dalvatix.forgotten_treasure.resources;

public class Vocab
{
    /**
     * These constants are also array indexes, so adding a language needs a new constant and a new
     * element in every array. An index past an array's end throws ArrayIndexOutOfBoundsException.
     */
    public static final int ENGLISH = 0, RUSSIAN = 1;

    //Language
    public static int Lang;

    //Buttons text
    public static final String[] TextStartGame = {"Start", "Играть"};
    public static final String[] TextCompleted = {"Completed", "Победа"};
    public static final String[] TextFailed = {"Failed", "Поражение"};
    public static final String[] TextGameEnded = {"Game Ended", "Конец игры"};
    public static final String[] TextTryAgain = {"Try Again", "Попробуйте снова"};
    /**
     * This entry and TextShareLevel contain a literal % mark, which this class does not replace.
     */
    public static final String[] TextTurnsForVideo = {"Get % turns!", "Получить % ходов!"};
    public static final String[] TextBack = {"Back", "Назад"};
    public static final String[] TextSettings = {"Settings", "Настройки"};
    public static final String[] TextShop = {"Shop", "Магазин"};
    public static final String[] TextRecord = {"Record", "Рекорд"};
    public static final String[] TextRecords = {"Records", "Рекорды"};
    public static final String[] TextNotEnoughGold = {"Not enough gold!", "У вас недостаточно золота!"};
    public static final String[] TextTutorialSwap = {"Swap crystals to collect three in a row!",
            "Поменяйте местами два кристалла чтобы собрать три в ряд!"};
    public static final String[] TextTutorialBarrierIce = {"Collect crystal in the cell with the ice to destroy it!",
            "Соберите кристалл на клетке со льдом чтобы разрушить его!"};
    public static final String[] TextTutorialArcade = {"Collect as much crystals as you can and compete with friends!",
            "Соберите как можно больше кристаллов и соревнуйтесь с друзьями!"};
    /**
     * The \n is a line break inside the entry's text.
     */
    public static final String[] TextAuthorsContent = {"Brightleaf Studio\nSound by Jonas Wexley", "Brightleaf Studio\nЗвук: Джонас Уэксли"};
    public static final String[] TextAuthors = {"Authors", "A\u0432\u0442\u043e\u0440\u044b"};
    public static final String[] TextArcade = {"Arcade", "Аркада"};
    public static final String[] TextRelax = {"Relax", "Отдых"};
    public static final String[] TextLevels = {"Levels", "Уровни"};
    public static final String[] TextYourScore = {"Your Result:", "Ваш счет:"};
    public static final String[] TextShareLevel = {"I have completed level % in #ForgottenTreasure!", "Я прошел % уровень в #ForgottenTreasure!"};
    public static final String[] TextEnd = {"End", "Завершить"};
    public static final String[] TextVideo = {"Video", "Видео"};
    public static final String[] TextScore = {"Score", "Очки"};
    public static final String[] TextTurns = {"Turns", "Ходы"};
    public static final String[] TextClose = {"Close", "Закрыть"};
    public static final String[] TextPrev = {"Prev", "Назад"};
    public static final String[] TextNext = {"Next", "Вперед"};
    public static final String[] TextMenu = {"Menu", "Меню"};
    public static final String[] TextLevelCompleted = {"Level Completed!", "Уровень пройден!"};
    public static final String[] TextLevelFailed = {"Level Failed!", "Уровень провален!"};
}
