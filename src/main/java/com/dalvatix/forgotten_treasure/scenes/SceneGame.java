/*
 * Runs one level of a match-three game. The constructor sizes an 8 by 8 board, builds its cells,
 * reads the level's conditions and barrier map, fills gems without ready matches and creates the
 * labels; each Update then drives play until a condition ends the level. A player move, by drag or
 * by two taps, swaps two gems and raises _NeedCheckMatches. CheckForMatches then collects runs of
 * three or more, creates and fires bonus gems, scores, drops and refills the board, and repeats on
 * later frames for cascades, or swaps the pair back when the move matched nothing. Flags shared
 * between these steps (_NeedToWait, _IsMadeTurn, _IsMatchesFoundAfterSwap and the swapped pair)
 * decide when input is read, when a turn is charged and when win or loss is judged. Bonus items
 * held by the player act on a tapped gem or allow a free swap, and a timer highlights a gem that
 * has a matching move.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.Input;
import com.dalvatix.forgotten_treasure.logic.Point;
import com.dalvatix.forgotten_treasure.logic.Tools;
import com.dalvatix.forgotten_treasure.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.logic.game_logic.Tutorials;
import com.dalvatix.forgotten_treasure.logic.levels.AdaptiveDifficult;
import com.dalvatix.forgotten_treasure.logic.levels.LevelData;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure.logic.player_data.PlayerItem;
import com.dalvatix.forgotten_treasure.objects.Background;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.grid.Gem;
import com.dalvatix.forgotten_treasure.objects.grid.GridCeil;
import com.dalvatix.forgotten_treasure.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure.objects.grid.barriers.Block;
import com.dalvatix.forgotten_treasure.objects.grid.barriers.Chain;
import com.dalvatix.forgotten_treasure.objects.grid.barriers.FallGem;
import com.dalvatix.forgotten_treasure.objects.grid.barriers.Ice;
import com.dalvatix.forgotten_treasure.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.ButtonBonus;
import com.dalvatix.forgotten_treasure.objects.gui.elements.decorate.EffectHorizontalLightning;
import com.dalvatix.forgotten_treasure.objects.gui.elements.decorate.EffectVerticalLightning;
import com.dalvatix.forgotten_treasure.objects.gui.elements.decorate.TooltipScore;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.LabelWrapped;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowLevelCompleted;
import com.dalvatix.forgotten_treasure.objects.gui.windows.WindowLevelFailed;
import com.dalvatix.forgotten_treasure.resources.Fonts;
import com.dalvatix.forgotten_treasure.resources.GameSound;
import com.dalvatix.forgotten_treasure.resources.Vocab;
import com.dalvatix.forgotten_treasure.resources.textures.Textures;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;

import java.util.ArrayList;

/**
 * Основная логика игры жесткая тяжелая логика ооооочень много кода((((
 */

public class SceneGame extends Scene {

    /**
     * Share of the screen width the board may take. InitGameSettings also shifts the board right
     * by the remaining share (1 - 0.75), the strip where the labels are centred at 0.125 of the
     * width.
     */
    private static final float GRID_W_COEF = 0.75f;
    /**
     * Share of the screen height used for the first guess of the gem size, which is then shrunk if
     * the board would be too wide.
     */
    private static final float GRID_H_COEF = 1.0f;
    private static final float GRID_CY_COEF = 0.5f;
    /**
     * Copied into LevelSettings by InitGameSettings; InitGrid also sizes the board background from
     * these constants directly.
     */
    private static final int GRID_WIDTH = 8;
    private static final int GRID_HEIGHT = 8;
    /**
     * CalculateRating compares turns left divided by starting turns against these. With 20 turns,
     * 3 left gives 0.15 (three stars), 2 left gives 0.1 (two stars) and 1 left gives 0.05 (one
     * star).
     */
    private static final float TURNS_LEFT_FOR_3_STARS_COEF = 0.15f;
    private static final float TURNS_LEFT_FOR_2_STARS_COEF = 0.075f;
    /**
     * Countdown before a hint is shown, reduced by Globals.DeltaTime on each control update and
     * restarted by ResetHint on every swap attempt.
     */
    private static final int TIME_TO_HINT = 240;
    /**
     * Cap for _ComboNum, so a scoring pass multiplies its score by at most 4.
     */
    private static final int MAX_COMBO_NUM = 4;
    private static final float BOTTOM_PANEL_ICON_SCALE = 0.18f;
    private static final float SCORE_PER_COLLECTED_BY_BONUS_COEF = 0.75f;
    /**
     * Applied once per refilled cell in GenerateEmptyGems; the other refills take a fully random
     * type.
     */
    private static final float CHANCE_TO_GEN_NOT_MATCHING_GEM = 0.3f; //шанс сгенерировать не подходящий ни к одному матчу гем

    /**
     * Indexed [x][y] with y growing downward, since gems fall toward larger y. A null entry is a
     * hole made by barrier code '6', which is why every board loop checks for null.
     */
    private GridCeil[][] _Grid; //Игровое поле
    /**
     * Set by the first tap on a movable object and cleared by a finished drag, a second tap or a
     * force collect, so at most one object is selected.
     */
    private GridObject _ActiveObject; //Активный объект на поле
    /**
     * Written by SwapObjects. Read to swap an unmatched move back, to place a new bonus on the
     * moved gem and to combine two swapped bonuses; cleared after the first scoring pass so
     * cascades do not reuse it.
     */
    private GridObject _SwappedObjectA; //Последние двое поменянных объектов от хода игрока
    private GridObject _SwappedObjectB;

    /**
     * Objects already taken out of their cells but still animating; they stay children of
     * _SpriteGrid until UpdateEffects sees IsToDelete.
     */
    private ArrayList<GridObject> _DisappearingObjects = new ArrayList<> (); //Список исчезающих объектов

    protected Button _ButtonBack; //Кнопка назад

    protected Label _LabelTurns; //Ход игрока когда осталось ходов
    private Label _LabelScore; //Очки сколько собрали
    /**
     * Running total shown by UpdateLabels; the score condition is reduced separately through
     * DecreaseScoreCondition.
     */
    protected int _Score; //Счёт очки
    /**
     * Score multiplier for a pass. AddScore raises it after scoring, so a move's first pass scores
     * at 1, the cascade after it at 2, up to MAX_COMBO_NUM; a pass with no matches resets it to 1.
     */
    private int _ComboNum = 1; //Счёт комбо (каждый комбо перемещение)

    protected DisplayObject _SpriteInterface; //Спрайт интерфейса
    private DisplayObject _SpriteGrid; //Спрайт поля
    /**
     * Layer for tooltips and lightning effects; AddEffect puts them here and UpdateEffects removes
     * them once they report IsToDelete.
     */
    private DisplayObject _SpriteEffects; //Спрайт эффектов (например очков или эффекта взрыва)

    /**
     * Each button carries a bonus type compared with _ActiveBonusType when activating,
     * deactivating or refunding an item.
     */
    protected ArrayList<ButtonBonus> _BonusButtons = new ArrayList<>(); //Кнопки бонусов
    /**
     * An item is taken from PlayerData when a bonus is activated; it is given back only when the
     * player presses a bonus button while one is active.
     */
    private boolean _IsBonusActivated = false; //Активирован ли бонус
    private int _ActiveBonusType = 0; //Тип активированного бонуса

    /**
     * Recomputed at the start of each Update from the cells, and forced true by
     * ResetParametersOnMatchesCollected so controls and conditions skip the rest of that frame.
     */
    private boolean _NeedToWait = false; //Нужно ли ожидать
    /**
     * Set by OnLevelComplete or OnLevelFailed; only CheckContinuedGame clears it.
     */
    protected boolean _IsGameEnded = false; //Закончили ли мы уровень (Пока true то геймплей в игре приостановлен)
    /**
     * Set only for an adjacent player swap. CheckMadeTurn charges the turn only when that swap
     * produces matches; a swap back clears it with no charge.
     */
    private boolean _IsMadeTurn = false; //Сделали ли мы ход
    /**
     * Stays true across cascades; it is cleared only by a pass that finds no matches.
     */
    private boolean _NeedCheckMatches = false; //Нужно ли искать совпадения
    /**
     * False right after a swap. The first pass that finds matches sets it true, so later empty
     * passes end the move instead of swapping the pair back.
     */
    private boolean _IsMatchesFoundAfterSwap = false; //Искали ли мы совпадения после изменения активных для гридов
    /**
     * When set, the next control update tests whether any move can still match and reshuffles the
     * board if none can.
     */
    private boolean _NeedToCheckAvailableTurns = false; //Проверка доступных ходов
    /**
     * Allows play to resume at most once after the level has ended.
     */
    private boolean _CanContinue = true; //Можим ли продолжить игру
    private float _TimerHint = TIME_TO_HINT;
    /**
     * Gem highlighted by FindHint; while it is set the hint countdown is paused.
     */
    private Gem _GemHint = null; //Подсказки

    private ArrayList<DisplayObject> _EffectList = new ArrayList<>();

    //Менеджер условий
    protected ConditionData _ConditionData; //Данные об условиях победы поражения на текущий уровень

    /**
     * The order matters. InitGameSettings fixes the gem size and offsets used by everything after
     * it, InitSprites creates _SpriteGrid before InitGrid and InitLevel add to it, and InitLevel
     * fills _ConditionData before InitInterface builds labels from it.
     */
    public SceneGame()
    {

        GameSound.PlayBackgroundMusic(GameSound.MusicGameTheme);

        InitBackground();
        InitGameSettings();
        InitSprites();
        InitGrid();
        InitLevel();
        InitInterface();
        CheckTutorials();
    }

    /**
     * Tutorials run only for game type 0, tutorial 0 on level 0 and tutorial 1 on level 1.
     */
    private void CheckTutorials()
    {
        if (LevelSettings.Get().GetGameType() != 0)
        {
            return;
        }

        if (LevelSettings.Get().CurrentLevel == 0)
        {
            Tutorials.CheckTutorial(0);
        }

        if (LevelSettings.Get().CurrentLevel == 1)
        {
            Tutorials.CheckTutorial(1);
        }
    }

    /**
     * Reads the level string as key:value pairs. Key "0" adds a score target, key "3" is a barrier
     * map, and other keys are skipped. Then it ensures a goal exists, adds the turn limit and
     * fills the board with gems.
     */
    protected void InitLevel() {
        _ConditionData = new ConditionData();

        String level = LevelData.GetLevel(LevelSettings.Get().CurrentLevel);
        String[] levelData = level.split(":");

        // Steps by two, treating even entries as keys and the following entries as their values;
        // "0:3000" gives one score condition with value 3000.
        for (int i = 0; i < levelData.length; i+=2)
        {
            switch (levelData[i])
            {
                case "0":
                    _ConditionData.AddCondition(new Condition(ConditionType.TYPE_SCORE, Integer.parseInt( levelData[i + 1])));
                    break;
                case "3":
                    String barrierMap = levelData[i + 1];
                    int barriersNum = 0;

                    for (int gridY = 0; gridY < LevelSettings.Get().GridHeight; gridY++)
                    {
                        for (int gridX = 0; gridX < LevelSettings.Get().GridWidth; gridX++)
                        {
                            ArrayList<GridObject> barriers = new ArrayList<>();

                            // The map holds one character per cell, row by row; with a width of 8,
                            // cell (2,1) reads character 1 * 8 + 2 = 10.
                            char barrierCode = barrierMap.charAt(gridY * LevelSettings.Get().GridWidth
                                    + gridX);

                            switch (barrierCode)
                            {
                                case 'v':
                                    barriers.add(new FallGem());
                                    break;
                                case '1':
                                    barriers.add(new Ice(Ice.TYPE_WEAK));
                                    break;
                                case '2':
                                    barriers.add(new Ice(Ice.TYPE_MEDIUM));
                                    break;
                                case '3':
                                    barriers.add(new Chain());
                                    break;
                                case '4':
                                    barriers.add(new Ice(Ice.TYPE_WEAK));
                                    barriers.add(new Chain());
                                    break;
                                case '5':
                                    barriers.add(new Ice(Ice.TYPE_MEDIUM));
                                    barriers.add(new Chain());
                                    break;
                                case '6':
                                    // Code '6' deletes the cell itself, leaving a null hole that
                                    // the other loops skip and that gems fall past.
                                    _SpriteGrid.RemoveChild(_Grid[gridX][gridY]);
                                    _Grid[gridX][gridY] = null;
                                    break;
                                case '7':
                                    barriers.add(new Block(Block.TYPE_WEAK));
                                    break;
                                case '8':
                                    barriers.add(new Block(Block.TYPE_MEDIUM));
                                    break;
                                case '9':
                                    barriers.add(new Block(Block.TYPE_HARD));
                                    break;
                                default:
                                    break;
                            }

                            // Barriers are placed before GenerateGemsWithoutMatches runs, so
                            // PlaceObjectAtGrid sees them when gems are added later.
                            for (GridObject o : barriers)
                            {
                                PlaceObjectAtGrid(o, gridX, gridY);
                            }

                            // Counts placed objects, not cells, so code '4' or '5' adds two to the
                            // barrier goal.
                            barriersNum += barriers.size();
                        }
                    }

                    if (barriersNum > 0) {
                        _ConditionData.AddCondition(new Condition(ConditionType.TYPE_BARRIERS, barriersNum));
                    }

                    break;
                default:
                    break;
            }
        }

        // A level with neither a score nor a barrier goal gets a 50000 score goal. The same pair
        // is appended to the level string so that CalculateTurns sees it.
        if (!_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE) &&
                !_ConditionData.HasConditionOfType(ConditionType.TYPE_BARRIERS))
        {
            level += ":0:50000";
            _ConditionData.AddCondition(ConditionType.TYPE_SCORE, 50000);
        }

        // The turn limit comes from AdaptiveDifficult, given the level string and the level index
        // modulo 7, a value from 0 to 6.
        int turns = AdaptiveDifficult.Get().CalculateTurns(level, LevelSettings.Get().CurrentLevel % 7);
        _ConditionData.AddCondition(new Condition(ConditionType.TYPE_TURNS, turns));

        GenerateGemsWithoutMatches();
    }

    private void InitBackground() {
        AddChild(new Background(Textures.TexBackground));
    }

    /**
     * The labels are created after InitLevel because their text and font depend on the conditions.
     */
    protected void InitInterface() {

        //Кнопка назад
        _ButtonBack = _SpriteInterface.CreateButton(TexturesInterface.TexButton, 0.24f, 0.125f, 0.8f);
        _ButtonBack.SetLabel(Fonts.FontMedium, Vocab.TextBack[Vocab.Lang]);

        // Uses the smaller font when a score goal exists, since the text then also shows
        // "/target".
        _LabelScore = new LabelWrapped(
                _ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE) ?
                    Fonts.FontSmall :
                        Fonts.FontMedium, "", GetW() * 0.25f);
        _SpriteInterface.AddChild(_LabelScore);

        _LabelTurns = new LabelWrapped(Fonts.FontMedium, "", GetW() * 0.25f);
        _SpriteInterface.AddChild(_LabelTurns);

        UpdateLabels();
    }


    /**
     * Three full-screen layers for board, effects and interface, added as children in that order.
     */
    private void InitSprites() {
        _SpriteGrid = new DisplayObject();
        AddChild(_SpriteGrid);
        _SpriteGrid.SetSizeOfScreen();

        _SpriteEffects = new DisplayObject();
        AddChild(_SpriteEffects);
        _SpriteEffects.SetSizeOfScreen();

        _SpriteInterface = new DisplayObject();
        AddChild(_SpriteInterface);
        _SpriteInterface.SetSizeOfScreen();
    }

    /**
     * Worked example for a 1280 by 720 screen: GemSize = 720 / 8 = 90, and 90 * 8 = 720 is not
     * above 0.75 * 1280 = 960, so it stays. OffsetX = 320 + (960 - 720) / 2 = 440 and OffsetY =
     * (720 - 720) * 0.5 = 0.
     */
    private void InitGameSettings() {
        LevelSettings.Get().GridWidth = GRID_WIDTH;
        LevelSettings.Get().GridHeight = GRID_HEIGHT;

        LevelSettings.Get().GemSize = Globals.Height * GRID_H_COEF / LevelSettings.Get().GridHeight;
        if (LevelSettings.Get().GemSize * LevelSettings.Get().GridWidth> (Globals.Width * GRID_W_COEF))
        {
            //Значит нужно искать другой размер для гема
            LevelSettings.Get().GemSize = Globals.Width * GRID_W_COEF / LevelSettings.Get().GridWidth;
        }

        LevelSettings.Get().OffsetX = Globals.Width * (1 - GRID_W_COEF)
                + ((Globals.Width * GRID_W_COEF - LevelSettings.Get().GemSize * LevelSettings.Get().GridWidth) /
                2.0f);
        LevelSettings.Get().OffsetY = (Globals.Height - LevelSettings.Get().GemSize *
                LevelSettings.Get().GridHeight) * 0.5f;

        LevelSettings.Get().PreGameInitialize();
    }

    /**
     * Creates a cell for every position and places it on screen; InitLevel may later replace some
     * of them with null holes.
     */
    private void InitGrid() { //Генерация игрового поля

        DisplayObject filledBackground = new DisplayObject(TexturesInterface.TexGridBackground);
        _SpriteGrid.AddChild(filledBackground);
        filledBackground.SetAlpha(0.75f);
        filledBackground.SetSize(LevelSettings.Get().GemSize * GRID_WIDTH, LevelSettings.Get().GemSize * GRID_HEIGHT);
        filledBackground.SetPosition(LevelSettings.Get().OffsetX, LevelSettings.Get().OffsetY);
        // Scaled slightly above the exact 8 by 8 gem area so the background shows a little past
        // the outer gems.
        filledBackground.SetScale(1.03f);

        _Grid = new GridCeil[LevelSettings.Get().GridWidth][LevelSettings.Get().GridHeight]; //Создание игрового поля

        for (int x = 0; x < LevelSettings.Get().GridWidth; x++) {
            for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
            {
                _Grid[x][y] = new GridCeil();
                _SpriteGrid.AddChild(_Grid[x][y]);
                _Grid[x][y].PlaceAtGrid(x, y);
            }
        }

    }

    /**
     * Per-frame order: match checking runs before controls, so a pass that collects matches sets
     * _NeedToWait and blocks input and condition checks in that same frame.
     */
    @Override
    public void Update() {
        super.Update();

        // While any window is open, such as the level result window, game logic is frozen after
        // the base update.
        if (!WindowGui.Get().IsEmpty())
        {
            return;
        }


        // True while any cell reports NeedToWait; CheckForMatches, UpdateControls and
        // UpdateConditions all return early on it.
        _NeedToWait = NeedToWait();

        // After the level ends, only CheckContinuedGame runs, while the interface, effects and
        // object cleanup keep updating.
        if (!_IsGameEnded)
        {
            CheckForMatches();
            UpdateControls();
            UpdateConditions();
        }
        else
        {
            CheckContinuedGame();
        }

        UpdateInterface();
        UpdateEffects();
        ClearObjects();
    }

    /**
     * If the lose condition's value has become greater than zero while the game is ended, play
     * resumes; _CanContinue is cleared so this can happen at most once.
     */
    private void CheckContinuedGame() {

        if (!_CanContinue)
        {
            return;
        }

        if (_ConditionData.GetConditionLose().GetValue() > 0)
        {
            _IsGameEnded = false;
            _CanContinue = false;
        }

    }

    /**
     * The back button switches scenes at any time, even during animations or after the level has
     * ended.
     */
    protected void UpdateInterface() {
        UpdateLabels();

        if (_ButtonBack != null)
        {
            if (_ButtonBack.IsPressed())
            {
                SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
            }
        }
    }

    /**
     * Rebuilt on every frame. With a 5000 score goal and 1200 points the text is the localized
     * score word, a line break, then "1200/5000", where GetStartValue is the goal.
     */
    private void UpdateLabels() {
        String scoreNumberText = Vocab.TextScore[Vocab.Lang] + "\n" + _Score;

        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE))
        {
            scoreNumberText = scoreNumberText + "/" +
                    _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).GetStartValue();
        }

        _LabelScore.SetText(scoreNumberText);
        _LabelScore.SetCenterCoef(0.125f, 0.2f);

        UpdateLabelTurns();
    }

    /**
     * Shows the current value of the turn condition, which DecreaseTurn lowers by one per charged
     * move.
     */
    protected void UpdateLabelTurns() {
        _LabelTurns.SetText(Vocab.TextTurns[Vocab.Lang] + "\n" +
                _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetValue());
        _LabelTurns.SetCenterCoef(0.125f, 0.35f);
    }

    /**
     * Removes finished objects in place; the i-- keeps the next element from being skipped after a
     * removal shifts the list.
     */
    private void UpdateEffects() {

        for (int i = 0; i < _DisappearingObjects.size(); i++)
        {
            if (_DisappearingObjects.get(i).IsToDelete())
            {
                _SpriteGrid.RemoveChild(_DisappearingObjects.get(i));
                _DisappearingObjects.remove(i);
                i--;
            }
        }

        for (int i = 0; i < _EffectList.size(); i++)
        {
            if (_EffectList.get(i).IsToDelete())
            {
                _SpriteEffects.RemoveChild(_EffectList.get(i));
                _EffectList.remove(i);
                i--;
            }
        }

    }


    /**
     * Nothing here runs while the board is animating. The possible-moves check comes first, so a
     * reshuffle happens before any new input is read.
     */
    private void UpdateControls() { //Обновление контроля

        if (_NeedToWait)
        {
            return;
        }

        CheckAvailableTurns();

        UpdateHintTimer();

        UpdateTouch();

        UpdateBonusButtons();

    }

    /**
     * While the selected object is still being dragged, taps are not processed.
     */
    private void UpdateTouch() {
        UpdateDrag();

        if (_ActiveObject != null)
        {
            if (_ActiveObject.IsDragging())
            {
                return;
            }
        }

        UpdateGemTouch();
    }

    /**
     * When a drag ends, a move of at least half the object's width on either axis picks the
     * neighbour in the dominant direction and tries to swap with it. A shorter drag keeps the
     * object selected so that a second tap can finish the swap.
     */
    private void UpdateDrag() {

        if (_ActiveObject != null)
        {
            if (_ActiveObject.IsStopDragging())
            {
                int x = _ActiveObject.GetGridX();
                int y = _ActiveObject.GetGridY();
                GridCeil o = null;

                // With width 90 the threshold is 45; a drag of (-50, 20) passes, x dominates and
                // is negative, so the left neighbour x - 1 is chosen.
                if (Math.abs(_ActiveObject.GetDragX()) >= _ActiveObject.GetW() / 2.0f ||
                        Math.abs(_ActiveObject.GetDragY()) >= _ActiveObject.GetW() / 2.0f)
                {
                    // When both offsets are equal, the vertical branch is taken.
                    if (Math.abs(_ActiveObject.GetDragX()) > Math.abs(_ActiveObject.GetDragY()))
                    {
                        if (_ActiveObject.GetDragX() < 0)
                        {
                            if (x > 0)
                            {
                                o = _Grid[x - 1][y];
                            }
                        }
                        if (_ActiveObject.GetDragX() > 0)
                        {
                            if (x < LevelSettings.Get().GridWidth - 1)
                            {
                                o = _Grid[x + 1][y];
                            }
                        }
                    }
                    else
                    {
                        if (_ActiveObject.GetDragY() < 0)
                        {
                            if (y > 0)
                            {
                                o = _Grid[x][y - 1];
                            }
                        }
                        if (_ActiveObject.GetDragY() > 0)
                        {
                            if (y < LevelSettings.Get().GridHeight - 1)
                            {
                                o = _Grid[x][y + 1];
                            }
                        }
                    }

                    // Nothing happens at the board edge, over a hole, or when the neighbour has no
                    // movable object or does not allow control.
                    if (o != null)
                    {
                        if (o.ContainsObjectToMove())
                        {
                            if (o.IsAllowToControl())
                            {
                                InitiateSwapObjects(_ActiveObject, o.GetObjectCanBeMoved());
                            }
                        }
                    }

                    // The selection is dropped after any drag that passes the threshold, whether
                    // or not a swap started.
                    DeactivateActiveObject();
                }
            }
        }
    }

    /**
     * When the countdown reaches zero it restarts and FindHint runs. If no pair is found, _GemHint
     * stays null and the countdown repeats.
     */
    private void UpdateHintTimer() {
        if (_GemHint != null)
        {
            return;
        }

        if (_TimerHint > 0)
        {
            _TimerHint -= Globals.DeltaTime;
        }

        if (_TimerHint <= 0)
        {
            _TimerHint = TIME_TO_HINT;
            FindHint();

        }
    }

    /**
     * Pressing a button while a bonus is active first refunds the active item. Pressing the same
     * button only turns the bonus off; pressing another one spends that item instead.
     */
    private void UpdateBonusButtons() { // Обновление кнопок бонусов
        for (int i = 0; i < _BonusButtons.size(); i++)
        {
            if (_BonusButtons.get(i).IsPressed())
            {
                int buttonBonusType = _BonusButtons.get(i).GetBonusType();

                // ActivateBonus deactivates the current bonus without a refund, so the refund here
                // is the only one and happens once per press.
                if (_IsBonusActivated)
                {
                    //Возвращаем предмет игроку
                    PlayerData.Get().ChangeItemNum(_ActiveBonusType, 1);

                    if (_ActiveBonusType != buttonBonusType)
                    {
                        //Если это не текущий бонус который сейчас активен
                        ActivateBonus(buttonBonusType);
                    }
                    else
                    {
                        //А если текущий то просто выключаем его
                        DeactivateActiveBonus();
                    }
                }
                else
                {
                    ActivateBonus(buttonBonusType);
                }
            }
        }
    }

    /**
     * Handles only the first frame of a touch and stops at the first touched movable object in row
     * order.
     */
    private void UpdateGemTouch() { //Обновление касания гема

        if (Input.IsJustTouched())
        {
            // Rows are scanned top to bottom and cells left to right; holes are skipped.
            for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
            {
                for (int x = 0; x < LevelSettings.Get().GridWidth; x++) {

                    if (_Grid[x][y] == null)
                    {
                        continue;
                    }

                    if (_Grid[x][y].ContainsObjectToMove())
                    {
                        if (_Grid[x][y].GetObjectCanBeMoved().IsTouched())
                        {
                            GridObject thisObject = _Grid[x][y].GetObjectCanBeMoved();

                            // The crash item collects the touched gem, the cross item turns it into
                            // a type 4 bonus (its row and column), and the colour item into a
                            // colour bonus of its own type. None of these sets _IsMadeTurn, so no
                            // turn is charged. The swap item is handled in InitiateSwapObjects.
                            if (_IsBonusActivated)
                            {
                                if (thisObject.IsGem())
                                {
                                    Gem obj = (Gem)thisObject;

                                    if (_ActiveBonusType == PlayerItem.ITEM_BONUS_CRASH)
                                    {
                                        ForceCollectGem(obj);
                                        DeactivateActiveBonus();
                                        return;
                                    } else if (_ActiveBonusType == PlayerItem.ITEM_BONUS_CROSS)
                                    {
                                        // The cross and colour items ignore a gem that already
                                        // is a bonus. The touch then falls through to normal
                                        // selection below.
                                        if (!obj.IsBonus())
                                        {
                                            obj.SetBonusType(4);
                                            ForceCollectGem(obj);
                                            DeactivateActiveBonus();
                                            return;
                                        }
                                    } else if (_ActiveBonusType == PlayerItem.ITEM_BONUS_COLOR)
                                    {
                                        if (!obj.IsBonus())
                                        {
                                            obj.SetBonusType(3);
                                            obj.SetAppliedType(obj.GetGemType());
                                            ForceCollectGem(obj);
                                            DeactivateActiveBonus();
                                            return;
                                        }

                                    }
                                }
                            }

                            // A cell that does not allow control ignores selection, but the bonus
                            // items above may still act on its gem.
                            if (!_Grid[x][y].IsAllowToControl())
                            {
                                return;
                            }

                            // The first tap selects the object and starts a drag; a tap on the
                            // same object again deselects it.
                            if (_ActiveObject == null)
                            {
                                ActivateObject(thisObject);
                                thisObject.StartDrag();
                            }
                            else
                            {
                                if (_ActiveObject == thisObject)
                                {
                                    DeactivateActiveObject(); //Просто работает свичер/
                                }
                                else
                                {
                                    // InitiateSwapObjects swaps only adjacent objects unless the
                                    // swap item is active, but the selection is dropped either
                                    // way.
                                    InitiateSwapObjects(_ActiveObject, thisObject); //Перемещать можно только на один гем!
                                    DeactivateActiveObject();
                                }
                                Input.DisableTouch();
                            }
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Skipped while the board animates, so win or loss is never judged mid-cascade. Completion is
     * checked before failure, so a final move that reaches the goal wins: OnLevelComplete sets
     * _IsGameEnded and CheckLevelFailed then returns.
     */
    private void UpdateConditions() {
        if (_NeedToWait)
        {
            return;
        }

        // Barriers are recounted first so the barrier condition is current when completion is
        // checked.
        CheckBarriers();
        CheckLevelCompleted();
        CheckLevelFailed();
    }

    /**
     * Protected so a subclass can call it. The _IsGameEnded guard makes it run once per ending:
     * one analytics event and one result window.
     */
    protected void OnLevelFailed() {
        if (_IsGameEnded)
        {
            return;
        }

        _IsGameEnded = true;

        GoogleAnalyticsApi.Get().SendEvent("Level Failed: " +
                LevelSettings.Get().CurrentLevel);

        WindowGui.Get().AddWindow(new WindowLevelFailed());
    }

    /**
     * Ends the level, stores the star rating and pays a coin reward based on how much the stored
     * rating rose.
     */
    private void OnLevelComplete() {
        if (_IsGameEnded)
        {
            return;
        }

        _IsGameEnded = true;

        GoogleAnalyticsApi.Get().SendEvent("Level Completed: " +
                LevelSettings.Get().CurrentLevel);

        int previousRating = PlayerData.Get().GetLevelRating(LevelSettings.Get().CurrentLevel);
        int rating = CalculateRating();
        PlayerData.Get().SetLevelRating(LevelSettings.Get().CurrentLevel, rating);
        // The rise is read back from PlayerData after storing, so it reflects whatever rating was
        // actually kept. If the stored rating goes from 1 to 3, improvedRating is 2 and
        // CalculateReward pays 30 + 10 * 2 = 50.
        int improvedRating = PlayerData.Get().GetLevelRating(LevelSettings.Get().CurrentLevel) -
                previousRating;
        int reward = CalculateReward(improvedRating);
        PlayerData.Get().ChangeCoins(reward);

        WindowGui.Get().AddWindow(new WindowLevelCompleted());

    }

    /**
     * Resets _IsMatchesFoundAfterSwap, so an empty first pass swaps the pair back. The swap-item
     * path in InitiateSwapObjects sets it true again after calling this.
     */
    private void OnGemsSwapped() {
        DeactivateActiveObject();
        InitiateCheckMatches();
        _IsMatchesFoundAfterSwap = false;

    }

    /**
     * Notifies every cell after each scoring pass.
     */
    private void OnMatchesCollected() {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++) {
                if (_Grid[x][y] == null)
                {
                    continue;
                }
                _Grid[x][y].OnMatchesCollected();
            }
        }
    }

    /**
     * Runs once per request. When no single swap can make a match, every gem drops off screen and
     * a fresh board without ready matches falls in from above.
     */
    private void CheckAvailableTurns() {

        if (!_NeedToCheckAvailableTurns)
        {
            return;
        }

        _NeedToCheckAvailableTurns = false;

        // GenerateGemsWithoutMatches raises _NeedToCheckAvailableTurns again, so a new board with
        // no moves is itself tested and reshuffled on a later update.
        if (!CanMakeTurnWithMatches())
        {
            FallAllGems();
            GenerateGemsWithoutMatches();
            PlaceGemsAtTop();
        }
    }

    /**
     * Tries the four neighbour swaps for each cell; each try swaps cell contents in place, scans
     * the whole board and swaps back.
     */
    private boolean CanMakeTurnWithMatches() {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (CheckCombinationsIfMove(x, y, 1, 0) ||
                        CheckCombinationsIfMove(x, y, -1, 0) ||
                        CheckCombinationsIfMove(x, y, 0, 1) ||
                        CheckCombinationsIfMove(x, y, 0, -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each gem leaves its cell at once but stays drawn in _DisappearingObjects until its fall-out
     * animation reports IsToDelete.
     */
    private void FallAllGems() {
        for (int y = 0; y < LevelSettings.Get().GridHeight; y++) {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++) {
                if (_Grid[x][y] != null)
                {
                    if (_Grid[x][y].ContainsGem())
                    {
                        _Grid[x][y].GetGem().FallOutOfScreen();
                        _DisappearingObjects.add(_Grid[x][y].GetGem());
                        _Grid[x][y].RemoveGridObject(_Grid[x][y].GetGem());
                    }
                }
            }
        }
    }

    /**
     * The new gems were just placed in their cells; moving each up by a screen height and calling
     * Fall makes them drop into place.
     */
    private void PlaceGemsAtTop() {
        for (int y = 0; y < LevelSettings.Get().GridHeight; y++) {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null)
                {
                    if (_Grid[x][y].ContainsGem())
                    {
                        _Grid[x][y].GetGem().Move(0, -Globals.Height);
                        _Grid[x][y].GetGem().Fall();
                    }
                }
            }
        }
    }

    /**
     * Float division of turns left by starting turns; 3 of 20 gives 0.15 for three stars, 2 of 20
     * gives 0.1 for two stars, and anything below 0.075 gives one.
     */
    private int CalculateRating() {
        float coef = ((float) _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetValue() /
               _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetStartValue());

        if (coef >= TURNS_LEFT_FOR_3_STARS_COEF)
        {
            return 3;
        }

        if (coef >= TURNS_LEFT_FOR_2_STARS_COEF)
        {
            return 2;
        }

        return 1;

    }


    /**
     * Entry point for both drag and tap swaps. It clears any shown hint and restarts its
     * countdown, even when no swap follows.
     */
    private void InitiateSwapObjects(GridObject objA, GridObject objB) { //Попытка свапнуть

        ResetHint();

        // The swap item swaps any two objects regardless of distance. It charges the turn at once
        // and marks the swap as matched so it is never swapped back.
        if (_IsBonusActivated && _ActiveBonusType == PlayerItem.ITEM_BONUS_SWAP)
        {
            SwapObjects(objA, objB);
            OnGemsSwapped();
            DeactivateActiveBonus();
            DecreaseTurn();
            _IsMatchesFoundAfterSwap = true;
            // After a free swap the board is also rechecked for possible moves.
            _NeedToCheckAvailableTurns = true;
            return;
        }

        // Only objects at grid distance 1 are swapped; farther pairs are ignored with no turn
        // charged.
        if (GetDistanceBetweenGridObjects(objA, objB) == 1)
        {
            _IsMadeTurn = true;
            SwapObjects(objA, objB); //Свапаем потом поймём есть совпадения или нет))
            OnGemsSwapped();
        }

    }

    /**
     * Clears the pressed look on the active bonus's buttons without returning the item, so a bonus
     * used on a gem stays spent.
     */
    private void DeactivateActiveBonus() {
        for (int i = 0; i < _BonusButtons.size(); i++)
        {
            if (_BonusButtons.get(i).GetBonusType() == _ActiveBonusType)
            {
                _BonusButtons.get(i).SetActive(false);
            }
        }

        _IsBonusActivated = false;
    }

    /**
     * Spends one item of the given type. If the player has none, it returns with no bonus active,
     * after clearing any previous one.
     */
    private void ActivateBonus(int typeBonus) {

        if (_IsBonusActivated)
        {
            DeactivateActiveBonus();
        }

        if (PlayerData.Get().GetItemNum(typeBonus) <= 0)
        {
            return;
        }

        PlayerData.Get().ChangeItemNum(typeBonus, -1);

        _ActiveBonusType = typeBonus;

        for (int i = 0; i < _BonusButtons.size(); i++)
        {
            if (_BonusButtons.get(i).GetBonusType() == typeBonus)
            {
                _BonusButtons.get(i).SetActive(true);
            }
        }

        _IsBonusActivated = true;

    }

    /**
     * The gem is only marked here; the next CheckForMatches pass adds it to the matches through
     * ApplyGemsToForceCollect and scores it like a match.
     */
    private void ForceCollectGem(Gem g) { //Принудительно помечаем гем на удаление чтобы он был в списке на удаление
        g.SetToForceCollect();
        DeactivateActiveObject();
        InitiateCheckMatches();
    }

    /**
     * Adds every marked gem on the board, skipping gems flagged not to match.
     */
    private void ApplyGemsToForceCollect(ArrayList<Gem> matches) {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null && _Grid[x][y].ContainsGem())
                {
                    if (_Grid[x][y].GetGem().IsToForceCollect())
                    {
                        if (!_Grid[x][y].GetGem().IsNotToMatch())
                        {
                            matches.add(_Grid[x][y].GetGem());
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs one pass whenever a check is pending and the board is still. Direct matches, bonus
     * combinations of the swapped pair and force-collected gems are merged; then the pass scores,
     * clears, drops and refills. An empty pass ends the move or swaps an unmatched pair back.
     */
    private void CheckForMatches() {
        if (_NeedToWait)
        {
            return;
        }

        if (!_NeedCheckMatches)
        {
            return;
        }

        ArrayList<Gem> matches = GetMatches();

        // Bonus combinations read the swapped pair, which ResetParametersOnMatchesCollected
        // clears, so they fire only on the first pass after a swap.
        ApplyBonusCombinations(matches);
        ApplyGemsToForceCollect(matches);

        if (matches.size() > 0)
        {
            // The turn is charged only now, when the move has actually produced matches.
            CheckMadeTurn();
            // New bonus gems are chosen before bonuses fire. They are flagged not to match, so
            // they neither fire nor leave the board in this pass.
            CheckBonuses(matches);
            ApplyBonuses(matches);
            // Scoring comes after ApplyBonuses so gems swept up by bonuses are counted, at the
            // bonus rate.
            AddScore(matches);
            RemoveMatches(matches);
            // Falling runs twice, before and after CheckFallingObjects, so gaps left by objects
            // that vanish at the bottom are filled too before new gems are generated.
            FallGems();
            CheckFallingObjects();
            FallGems();
            GenerateEmptyGems();
            OnMatchesCollected();
            ResetParametersOnMatchesCollected();
        }
        else
        {
            // A pass without matches breaks the combo chain.
            _ComboNum = 1;

            // When the first check after a player swap finds nothing, the pair is swapped back and
            // no turn is charged. _NeedCheckMatches is cleared, so the reverse swap is not checked.
            if (!_IsMatchesFoundAfterSwap)
            {
                SwapObjects(_SwappedObjectA, _SwappedObjectB);
                _IsMadeTurn = false;
            }
            else
            {
                OnTurnStarted();
            }

            // Clearing the flag ends the move; the swap back is never checked itself, so it cannot
            // charge a turn.
            _NeedCheckMatches = false;
        }
    }

    /**
     * Marks matches as found so that a later empty pass does not swap back, asks for a
     * possible-moves check, blocks the rest of this frame and forgets the swapped pair.
     */
    private void ResetParametersOnMatchesCollected() {
        _IsMatchesFoundAfterSwap = true;
        _NeedToCheckAvailableTurns = true;
        _NeedToWait = true;
        _SwappedObjectA = null;
        _SwappedObjectB = null;
    }

    /**
     * Adds without duplicates and, unlike AddGemToMatches, ignores the not-to-match flag and does
     * not mark the gem as collected by a bonus.
     */
    private void AddGemToList(Gem g, ArrayList<Gem> matches) {
        if (!matches.contains(g))
        {
            matches.add(g);
        }
    }

    /**
     * An object that disappears on fall is removed once no cell exists below it in its column,
     * that is when it sits on the column's lowest real cell. The scan repeats until a full pass
     * removes nothing.
     */
    private void CheckFallingObjects() {
        boolean fillingFinished = false;

        while (!fillingFinished)
        {
            fillingFinished = true;

            for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
            {
                for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
                {
                    if (_Grid[x][y] != null)
                    {
                        if (_Grid[x][y].ContainsObjectDisappearingOnFall())
                        {
                            GridObject fallingObject = _Grid[x][y].GetObjectDisappearingOnFall();

                            boolean canBeRemoved = true;

                            // A non-null cell anywhere below blocks removal; for an object in the
                            // bottom row the loop is empty, so it is always removed.
                            for (int i = y + 1; i < LevelSettings.Get().GridHeight; i++)
                            {
                                if (_Grid[x][i] != null)
                                {
                                    canBeRemoved = false;
                                }
                            }

                            if (canBeRemoved)
                            {
                                _Grid[x][y].RemoveGridObject(fallingObject);
                                fallingObject.Disappear();
                                _DisappearingObjects.add(fallingObject);
                                fillingFinished = false;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Fires bonus gems found in the list until a full scan fires none, because a bonus can sweep
     * further bonus gems into the list. ApplyBonus marks each as applied, so each fires at most
     * once.
     */
    private void ApplyBonuses(ArrayList<Gem> matches) {
        boolean newBonusOccured = false;

        do {
            newBonusOccured = false;

            for (int i = 0; i < matches.size(); i++)
            {
                Gem g = matches.get(i);

                if (g.IsBonus())
                {
                    if (!g.IsBonusApplied() && !g.IsNotToMatch())
                    {
                        AddBonusEffect(g);
                        ApplyBonus(g, matches);
                        newBonusOccured = true;
                    }
                }
            }
        } while (newBonusOccured);
    }

    private void AddBonusEffect(Gem g) {
        AddBonusEffect(g.GetBonusType(), g.GetGridX(), g.GetGridY());
    }

    private void AddEffect(DisplayObject o) {
        _EffectList.add(o);
        _SpriteEffects.AddChild(o);
    }

    /**
     * Bonus types: 1 clears the row, 2 the column, 3 every gem of its applied type, 4 the row and
     * the column, and 5 every gem within distance 2. Swept gems take the bonus gem's type as their
     * applied type.
     */
    private void ApplyBonus(Gem g, ArrayList<Gem> matches) {
        if (g.IsBonus() && !g.IsBonusApplied())
        {
            int type = g.GetGemType();

            switch (g.GetBonusType())
            {
                case 1:
                    ApplyHorizontalBonus(g.GetGridY(), matches, type);
                    break;
                case 2:
                    ApplyVerticalBonus(g.GetGridX(), matches, type);
                    break;
                case 3:
                    ApplyColorBonus(g.GetAppliedType(), matches);
                    break;
                case 4:
                    ApplyHorizontalBonus(g.GetGridY(), matches, type);
                    ApplyVerticalBonus(g.GetGridX(), matches, type);
                    break;
                case 5:
                    ApplySplashBonus(g.GetGridX(), g.GetGridY(), matches, type);
                    break;
                default:
                    break;
            }

            g.SetBonusApplied();
        }
    }

    /**
     * Uses Tools.GetDistance from the centre cell; the bonus gem itself is at distance 0 but is
     * already in the list.
     */
    private void ApplySplashBonus(int gridX, int gridY, ArrayList<Gem> matches, int type) {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++) {
                if (_Grid[x][y] != null)
                {
                    if (_Grid[x][y].ContainsGem())
                    {
                        if (Tools.GetDistance(gridX, gridY, x, y) <= 2)
                        {
                            _Grid[x][y].GetGem().SetAppliedType(type);
                            AddGemToMatches(_Grid[x][y].GetGem(), matches, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches gems by their current gem type among cells whose gem counts as matching.
     */
    private void ApplyColorBonus(int type, ArrayList<Gem> matches) {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null) {
                    if (_Grid[x][y].ContainsMatchingGem()) {
                        if (_Grid[x][y].GetGem().GetGemType() == type)
                        {
                            AddGemToMatches(_Grid[x][y].GetGem(), matches, true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Charges one turn for a player swap and clears the flag, so the cascades that follow are
     * free.
     */
    private void CheckMadeTurn() {
        if (_IsMadeTurn) {
            DecreaseTurn();
            _IsMadeTurn = false;
        }
    }

    /**
     * Every gem in the row is swept into the list, skipping duplicates and gems flagged not to
     * match, and marked as collected by a bonus.
     */
    private void ApplyHorizontalBonus(int y, ArrayList<Gem> list, int type) {
        for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
        {
            if (_Grid[x][y] != null) {
                if (_Grid[x][y].ContainsGem())
                {

                        _Grid[x][y].GetGem().SetAppliedType(type);
                        AddGemToMatches(_Grid[x][y].GetGem(), list, true);

                }
            }
        }
    }

    private void ApplyVerticalBonus(int x, ArrayList<Gem> list, int type) {
        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            if (_Grid[x][y] != null) {
                if (_Grid[x][y].ContainsGem())
                {
                        _Grid[x][y].GetGem().SetAppliedType(type);
                        AddGemToMatches(_Grid[x][y].GetGem(), list, true);
                }
            }
        }
    }

    /**
     * Splits the matched gems into connected groups of one type, grown by adding gems at grid
     * distance 1 from any member until nothing changes. Each group larger than three gems makes
     * one bonus gem.
     */
    private void CheckBonuses(ArrayList<Gem> matches) {
        ArrayList<Gem> list = new ArrayList<>();
        ArrayList<Gem> currentList;
        boolean checked;

        for (int i = 0; i < matches.size(); i++)
        {
            list.add(matches.get(i));
        }

        // Each outer round takes the first remaining gem as the seed of a new group.
        while (list.size() > 0)
        {
            currentList = new ArrayList<>();
            currentList.add(list.get(0));
            list.remove(0);
            checked = true;

            while (checked)
            {
                checked = false;

                for (int i = 0; i < list.size(); i++)
                {
                    for (int j = 0; j < currentList.size(); j++)
                    {
                        if (list.get(i).GetGemType() == currentList.get(j).GetGemType())
                        {
                            if (Tools.GetDistance(list.get(i).GetGridX(), list.get(i).GetGridY(), currentList.get(j).GetGridX(), currentList.get(j).GetGridY()) == 1)
                            {
                                currentList.add(list.get(i));
                                list.remove(i);
                                i--;
                                checked = true;
                                break;
                            }
                        }
                    }
                }

            }

            // Groups of three or fewer gems give no bonus.
            if (currentList.size() <= 3)
            {
                continue;
            }

            // The bonus goes on a swapped gem when it is part of the group, so a row of four that
            // the player completed by moving its third gem turns that gem into the bonus.
            if (_SwappedObjectA != null && _SwappedObjectA.IsGem() &&
                    currentList.indexOf(_SwappedObjectA) != -1)
            {
                SetGemAsBonus((Gem)_SwappedObjectA,currentList);
                continue;
            }

            if (_SwappedObjectB != null && _SwappedObjectB.IsGem() && currentList.indexOf(_SwappedObjectB) != -1)
            {
                SetGemAsBonus((Gem)_SwappedObjectB,currentList);
                continue;
            }

            // Groups made by cascades, with no swapped gem in them, get the bonus on a random
            // member.
            int index = (int)Math.floor(Math.random() * currentList.size());

            SetGemAsBonus(currentList.get(index), currentList);

        }

    }

    /**
     * Chooses the bonus type from the group's shape and size. A straight group of four becomes a
     * random row or column bonus (1 or 2), a straight group of five or more becomes a colour bonus
     * (3), a bent group of up to five becomes a splash bonus (5), and a larger bent group becomes
     * a colour bonus.
     */
    private void SetGemAsBonus(Gem g, ArrayList<Gem> currentList) {

        //Если гем уже бонус, его не нужно менять
        if (g.GetBonusType() != 0)
        {
            return;
        }

        boolean sameColumn = true;
        boolean sameLine = true;
        int bonusType = 0;

        // The row test compares neighbouring list entries only; for a single group, one differing
        // pair is enough to call it not straight.
        for (int i = 0; i < currentList.size() - 1; i++)
        {
            if (currentList.get(i).GetGridY() !=
                    currentList.get(i+1).GetGridY())
            {
                sameLine = false;
                break;
            }
        }

        for (int i = 0; i < currentList.size() - 1; i++)
        {
            if (currentList.get(i).GetGridX() !=
                    currentList.get(i+1).GetGridX())
            {
                sameColumn = false;
                break;
            }
        }

        // An L or T of five gems fails both tests and lands in the bent branch below, giving a
        // splash bonus.
        if (sameLine)
        {
            if (currentList.size() > 4)
            {
                bonusType = 3;
            }
            else
            {
                if (Math.random() > 0.5)
                {
                    bonusType = 1;
                }
                else
                {
                    bonusType = 2;
                }
            }
        }

        if (sameColumn)
        {
            if (currentList.size() > 4)
            {
                bonusType = 3;
            }
            else
            {
                if (Math.random() > 0.5)
                {
                    bonusType = 1;
                }
                else
                {
                    bonusType = 2;
                }
            }
        }

        // In this file, type 4 is never chosen here; it is set only by the cross item.
        if (!sameColumn && !sameLine)
        {
            if (currentList.size() > 5)
            {
                bonusType = 3;
            }
            else
            {
                bonusType = 5;
            }
        }

        // The bonus gem is flagged not to match, so CollectGem leaves it in its cell and
        // ApplyBonuses does not fire it in the pass that created it.
        if (bonusType != 0)
        {
            g.SetBonusType(bonusType);
            g.SetNotToMatch();
        }

    }

    /**
     * Scores the pass with the current combo multiplier, then raises the multiplier for the next
     * cascade pass.
     */
    private void AddScore(ArrayList<Gem> matches) {
        int score = CalculateScore(matches);

        _Score += score;
        if (_ComboNum < MAX_COMBO_NUM)
        {
            _ComboNum++;
        }

        DecreaseScoreCondition(score);
        OnScoreAdded(score);

        AddScoreTooltip(score, matches);
    }

    protected void DecreaseScoreCondition(int score) {

        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_SCORE))
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_SCORE).DecreaseValue(score);
        }
    }

    /**
     * Places the tooltip at the integer average of the collected gems' centres. The caller ensures
     * the list is not empty, so the division is valid.
     */
    private void AddScoreTooltip(int score, ArrayList<Gem> matches) {
        int centerX = 0;
        int centerY = 0;

        for (int i = 0; i < matches.size(); i++)
        {
            centerX += matches.get(i).GetCenterX();
            centerY += matches.get(i).GetCenterY();
        }

        centerX = centerX / matches.size();
        centerY = centerY / matches.size();

        TooltipScore t = new TooltipScore(score, centerX, centerY);
        t.SetCenterPosition(centerX, centerY);

        AddEffect(t);
    }

    /**
     * Points grow with the square of the count. Three normal gems at combo 1 score 3 * 3 * 100 =
     * 900; five normal and four bonus gems at combo 2 score 25 * 100 * 2 + 16 * 75 * 2 = 7400.
     */
    private int CalculateScore(ArrayList<Gem> matches) {

        //Подсчёт очков за бонусы
        int bonusGems = 0;
        for (int i = 0; i < matches.size(); i++)
        {
            if (matches.get(i).IsCollectedByBonus())
            {
                bonusGems++;
            }
        }

        int normalGems = matches.size() - bonusGems;
        int score = normalGems * normalGems * 100 * _ComboNum;
        score += bonusGems * bonusGems * 75 * _ComboNum;

        return score;

    }

    /**
     * Refills a cell only when it and every cell above it in its column hold no collide object, so
     * cells below a blocking object stay empty. Each new gem starts above the screen and falls in.
     */
    private void GenerateEmptyGems() {

        ArrayList<Point> emptyGems = new ArrayList<>();
        int x;
        int y;
        float startOffset;
        boolean hasCollideOverlayed;

        // Определение пустых точек
        for (x = 0; x < LevelSettings.Get().GridWidth; x++) {
            for (y = 0; y < LevelSettings.Get().GridHeight; y++) {

                if (_Grid[x][y] == null)
                {
                    continue;
                }

                hasCollideOverlayed = false;

                // Walks from this cell up to the top row of the column, skipping holes.
                for (int i = y; i >= 0; i--)
                {
                    if (_Grid[x][i] != null) {
                        if (_Grid[x][i].ContainsCollideObject()) {
                            hasCollideOverlayed = true;
                        }
                    }
                }

                if (hasCollideOverlayed)
                {
                    continue;
                }
                emptyGems.add(new Point(x, y));
            }
        }

        //Генерация нового гема
        for (int i = 0; i < emptyGems.size(); i++)
        {
            x = emptyGems.get(i).X;
            // The start offset that follows is -GemSize * (GridHeight + 1 - y); with 90 and 8
            // rows, row 0 starts at -810 and row 7 at -180, so columns keep their order while
            // falling.
            y = emptyGems.get(i).Y;

            // Стартовая позиция гема над экраном
            startOffset = -LevelSettings.Get().GemSize * ((LevelSettings.Get().GridHeight + 1) - y);
            Gem g;

            if (Math.random() < CHANCE_TO_GEN_NOT_MATCHING_GEM)
            {
                int gemType = GetGemTypeToGenerateWithoutMatches(x, y);
                g = GenerateGemAt(x, y, gemType);
            }
            else
            {
                g = GenerateGemAt(x, y);
            }

            g.SetY(startOffset); //Позиция стартовая
            g.Fall(); //Падение под двигает этот гем на игрок поле
        }

    }

    /**
     * Picks a type from 0 to 4 that none of the four neighbours has. With at most four neighbours,
     * at least one of the five types is always free.
     */
    private int GetGemTypeToGenerateWithoutMatches(int x, int y) {

        //Определение соседних гемов
        ArrayList<Integer> neighborGemsTypes = GetGemTypesAroundPoint(x,y);
        //Определение возможных гемов для генерации
        ArrayList<Integer> availbleTypesToGeneration = new ArrayList<>();

        for (int i = 0; i < 5; i++)
        {
            if (!neighborGemsTypes.contains(i))
            {
                availbleTypesToGeneration.add(i);
            }
        }

        if (availbleTypesToGeneration.size() == 0)
        {
            return (int)Math.floor(Math.random() * 5.0);
        }

        return availbleTypesToGeneration.get((int)Math.floor(Math.random() * availbleTypesToGeneration.size()));
    }

    /**
     * Returns the types of gems in the up to four orthogonal neighbours; repeated types can appear
     * more than once.
     */
    private ArrayList<Integer> GetGemTypesAroundPoint(int gridX, int gridY) {
        ArrayList<Integer> result = new ArrayList<>();

        if (gridX - 1 >= 0)
        {
            if (_Grid[gridX - 1][gridY] != null)
            {
                if (_Grid[gridX - 1][gridY].ContainsGem())
                {
                    result.add(_Grid[gridX - 1][gridY].GetGem().GetGemType());
                }
            }
        }

        if (gridX + 1 < LevelSettings.Get().GridWidth)
        {
            if (_Grid[gridX + 1][gridY] != null)
            {
                if (_Grid[gridX + 1][gridY].ContainsGem())
                {
                    result.add(_Grid[gridX + 1][gridY].GetGem().GetGemType());
                }
            }
        }

        if (gridY - 1 >= 0)
        {
            if (_Grid[gridX][gridY - 1] != null)
            {
                if (_Grid[gridX][gridY - 1].ContainsGem())
                {
                    result.add(_Grid[gridX][gridY - 1].GetGem().GetGemType());
                }
            }
        }

        if (gridY + 1 < LevelSettings.Get().GridHeight)
        {
            if (_Grid[gridX][gridY + 1] != null)
            {
                if (_Grid[gridX][gridY + 1].ContainsGem())
                {
                    result.add(_Grid[gridX][gridY + 1].GetGem().GetGemType());
                }
            }
        }

        return result;
    }

    /**
     * Notifies the gem's own cell and its existing orthogonal neighbours, then removes the gem
     * unless it is flagged not to match, which keeps a new bonus gem on the board.
     */
    private void CollectGem(Gem gem) { //Сносим гем где то в списке это вызовется

        int x = gem.GetGridX();
        int y = gem.GetGridY();

        _Grid[x][y].OnGemCollectedInsideCeil();

        if (x > 0)
        {
            if (_Grid[x - 1][y] != null)
            {
                _Grid[x - 1][y].OnGemCollectedNearCeil();
            }
        }

        if (x < LevelSettings.Get().GridWidth - 1)
        {

            if (_Grid[x + 1][y] != null)
            {
                _Grid[x + 1][y].OnGemCollectedNearCeil();
            }

        }

        if (y > 0)
        {

            if (_Grid[x][y - 1] != null)
            {
                _Grid[x][y - 1].OnGemCollectedNearCeil();
            }

        }

        if (y < LevelSettings.Get().GridHeight - 1)
        {
            if (_Grid[x][y + 1] != null)
            {
                _Grid[x][y + 1].OnGemCollectedNearCeil();
            }
        }

        if (!gem.IsNotToMatch())
        {
            _Grid[x][y].RemoveGridObject(gem);
            _DisappearingObjects.add(gem);
            gem.Disappear();
            OnGemCollected(gem);
        }

    }

    /**
     * Order-insensitive check that the two gems carry the two given bonus types.
     */
    private boolean HasBonusTypes(Gem g1, Gem g2, int type1, int type2) {

        if (g1.GetBonusType() == type1 && g2.GetBonusType() == type2)
        {
            return true;
        }

        if (g1.GetBonusType() == type2 && g2.GetBonusType() == type1)
        {
            return true;
        }

        return false;
    }

    /**
     * Protected so a subclass can charge turns; does nothing when the level has no turn condition.
     */
    protected void DecreaseTurn() { //Уменьшаем количество ходов мы сходили значит уменьшаем гыгы
        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_TURNS))
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).DecreaseValue(1);
        }
    }

    private float GetDistanceBetweenGridObjects(GridObject o1, GridObject o2) { //Дистанция между объектами на сетке
        return Tools.GetDistance(o1.GetGridX(), o1.GetGridY(), o2.GetGridX(), o2.GetGridY());
    }

    private void InitiateCheckMatches() {    // Включения проверки совпадений
        _NeedCheckMatches = true;
    }


    /**
     * Only conditions marked IsToComplete count; with none of them, completed stays true.
     */
    protected void CheckLevelCompleted() { //Уровень пройден, когда выполнены все условия победы

        if (_IsGameEnded)
        {
            return;
        }

        ArrayList<Condition> list = _ConditionData.GetConditions();
        boolean completed = true;

        for (int i = 0; i < list.size(); i++)
        {
            Condition c = list.get(i);

            if (c.IsToComplete())
            {
                if (!c.IsCompleted())
                {
                    completed = false;
                }
            }
        }

        if (completed)
        {
            OnLevelComplete();
        }

    }

    /**
     * A single failed lose condition ends the level.
     */
    private void CheckLevelFailed() { //Пока одно из условий закроют выполнено то игроку хана
        if (_IsGameEnded)
        {
            return;
        }

        ArrayList<Condition> list = _ConditionData.GetConditions();
        boolean failed = false;

        for (int i = 0; i < list.size(); i++)
        {
            Condition c = list.get(i);

            if (c.IsToLose())
            {
                if (c.IsFailed())
                {
                    failed = true;
                }
            }

        }

        if (failed)
        {
            OnLevelFailed();

        }

    }

    /**
     * Recounts barriers over the whole board and overwrites the barrier condition's value with the
     * total.
     */
    private void CheckBarriers() {
        int barriersNum = 0;

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null)
                {
                    barriersNum += _Grid[x][y].GetBarriersNum();
                }
            }
        }

        if (_ConditionData.HasConditionOfType(ConditionType.TYPE_BARRIERS))
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_BARRIERS).SetValue(barriersNum);
        }
    }

    /**
     * Removes at most one finished object per cell per frame; others wait for later frames.
     */
    private void ClearObjects() { // Удаляет отработавшие объекты
        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null)
                {
                    if (_Grid[x][y].ContainsObjectsToDelete())
                    {
                        GridObject obj = _Grid[x][y].GetObjectToDelete();
                        _Grid[x][y].RemoveGridObject(obj);
                        _SpriteGrid.RemoveChild(obj);
                    }
                }
            }
        }
    }

    /**
     * Fills cells row by row from the top left, giving each gem a type different from its left and
     * upper neighbours. Since every pair of touching gems has different types, no run of three
     * exists. It then requests a possible-moves check.
     */
    protected void GenerateGemsWithoutMatches() { //Генерация гемов без совпадений чтобы каждая новая партия не содержала в себе зачатков матчей
        int leftGemType;
        int upGemType;
        int gemType;


        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null)
                {
                    if (y > 0)
                    {
                        if (_Grid[x][y - 1] != null && _Grid[x][y - 1].ContainsGem())
                        {
                            upGemType = _Grid[x][y - 1].GetGem().GetGemType();
                        }
                        else
                        {
                            upGemType = -1;
                        }
                    }
                    else
                    {
                        upGemType = -1;
                    }

                    if (x > 0)
                    {
                        if (_Grid[x - 1][y] != null && _Grid[x - 1][y].ContainsGem())
                        {
                            leftGemType = _Grid[x - 1][y].GetGem().GetGemType();
                        }
                        else
                        {
                            leftGemType = -1;
                        }
                    }
                    else
                    {
                        leftGemType = -1;
                    }

                    gemType = -1;

                    // At most two of the five types are excluded, so this retry loop ends quickly.
                    while (true)
                    {
                        gemType = (int)Math.floor(Math.random() * 5.0);
                        if (gemType != -1 && gemType != leftGemType && gemType != upGemType)
                        {
                            break;
                        }
                    }

                    GenerateGemAt(x, y, gemType);
                }
            }
        }

        _NeedToCheckAvailableTurns = true;
    }

    /**
     * Holes get no gem and return null; a type of -1 means a random type.
     */
    private Gem GenerateGemAt(int x, int y, int typeGem) { //Генерация на определенной позиции на сетке создаётся гемяня
        if (_Grid[x][y] == null)
        {
            return null;
        }

        if (typeGem == -1)
        {
            typeGem = GetRandomGemType();
        }

        Gem g = new Gem(typeGem);
        PlaceObjectAtGrid(g, x, y);

        return g;
    }

    private Gem GenerateGemAt(int x, int y) {
        return GenerateGemAt(x, y, -1);
    }

    /**
     * Refuses a second collide object in a cell and only prints a message, so callers still get
     * their object back unplaced.
     */
    private void PlaceObjectAtGrid(GridObject gridObject, int x, int y) // Добавляет объект на поле
    {
        if (_Grid[x][y] == null)
        {
            return;
        }

        //Если там уже есть столкновительный объект и этот объект ему добавим то ошибка
        if (gridObject.CanCollide())
        {
            if (_Grid[x][y].ContainsCollideObject())
            {
                System.out.println("CANT ADD COLLIDE OBJECT WHEN THERE IS OTHER COLLIDE OBJECT!");
                return;
            }
        }

        gridObject.PlaceAtGrid(x,y);
        _SpriteGrid.AddChild(gridObject);
        _Grid[x][y].AddGridObject(gridObject);
    }

    /**
     * Uniform over the five gem types 0 to 4.
     */
    private int GetRandomGemType() { // Получение рандомного гема
        return (int)Math.floor(Math.random() * 5.0);

    }

    /**
     * Moves each falling object into the next real cell below it when that cell has no collide
     * object, and repeats full scans until nothing moves. The bottom row is never a source.
     */
    private void FallGems() { //Падение объектов вниз, пока есть куда падать

        boolean fillingFinished = false;

        while (!fillingFinished)
        {
            fillingFinished = true;

            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                for (int y = 0; y < LevelSettings.Get().GridHeight - 1; y++)
                {
                    if (_Grid[x][y] != null)
                    {
                        if (_Grid[x][y].ContainsObjectCanFall())
                        {
                            GridObject obj = _Grid[x][y].GetObjectCanFall();

                            // A cell that prevents falling holds its gem in place, while other
                            // falling objects in it still move.
                            if (_Grid[x][y].IsPreventsFall() && obj.IsGem())
                            {
                                continue;
                            }

                            // Holes are skipped, so an object at y = 2 over a hole at 3 and a free
                            // cell at 4 moves straight to 4; an occupied cell stops the search.
                            int y2 = y + 1;

                            //Пропускаем удалённые клетки под объектом
                            while (y2 >= 0 && y2 <= LevelSettings.Get().GridHeight - 1)
                            {
                                if (_Grid[x][y2] == null)
                                {
                                    y2++;
                                    continue;
                                }

                                if (!_Grid[x][y2].ContainsCollideObject())
                                {
                                    _Grid[x][y].RemoveGridObject(obj);
                                    _Grid[x][y2].AddGridObject(obj);
                                    obj.SetGridPosition(x, y2);
                                    obj.MoveToGridPosition(x, y2); //Перемещение потому что есть дистанция
                                    obj.Fall();
                                    fillingFinished = false;
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not clear a previous selection; callers only call it when nothing is selected.
     */
    private void ActivateObject(GridObject obj) { // Позволяет активировать только один обьект

        _ActiveObject = obj;
        obj.SetActiveState(true);
    }


    private void DeactivateActiveObject() {

        if (_ActiveObject == null)
        {
            return;
        }

        _ActiveObject.SetActiveState(false);
        _ActiveObject = null;
    }

    /**
     * Exchanges the two objects between their cells, updates their grid positions and starts the
     * move animation.
     */
    private void SwapObjects(GridObject objA, GridObject objB) { //Смена объектов

        int gridXA = objA.GetGridX();
        int gridYA = objA.GetGridY();

        int gridXB = objB.GetGridX();
        int gridYB = objB.GetGridY();

        GridCeil ceilA = _Grid[gridXA][gridYA];
        GridCeil ceilB = _Grid[gridXB][gridYB];

        ceilA.RemoveGridObject(objA);
        ceilB.RemoveGridObject(objB);

        ceilA.AddGridObject(objB);
        ceilB.AddGridObject(objA);

        objA.SetGridPosition(gridXB, gridYB);
        objA.MoveToGridPosition(gridXB, gridYB);

        objB.SetGridPosition(gridXA, gridYA);
        objB.MoveToGridPosition(gridXA, gridYA);

        // Recording the pair lets CheckForMatches swap it back. A swap back records the pair
        // again, reversed.
        _SwappedObjectA = objA;
        _SwappedObjectB = objB;

    }

    /**
     * Only when both swapped objects are gems and at least one is a bonus are special pair effects
     * added. Pairs not listed below, such as a bonus with a plain gem, fall back to normal
     * matching.
     */
    private void ApplyBonusCombinations(ArrayList<Gem> gemsToCollect) {

        if (_SwappedObjectA == null || _SwappedObjectB == null)
        {
            return;
        }

        if (!_SwappedObjectA.IsGem() || !_SwappedObjectB.IsGem())
        {
            return;
        }

        Gem firstGem = (Gem)_SwappedObjectA;
        Gem secondGem = (Gem)_SwappedObjectB;

        if (!firstGem.IsBonus() && !secondGem.IsBonus())
        {
            return;
        }

        //Начинаем просчитывать взрыв
        Gem[] bonuses = new Gem[] {firstGem, secondGem};

        boolean applyBonus = false;
        boolean deleteBoth = false;

        // Row bonus with splash: sweeps the three rows centred on the row bonus, each with a
        // lightning effect, with the row bonus's type as the applied type.
        if (CheckBonusTypes(bonuses, 1, 5)) {

            for (int y = bonuses[0].GetGridY() - 1; y <= bonuses[0].GetGridY() + 1; y++) {

                if (y < 0 || y >= LevelSettings.Get().GridHeight)
                {
                    continue;
                }

                ApplyHorizontalBonus(y, gemsToCollect, bonuses[0].GetGemType());
                AddBonusEffect(1, bonuses[0].GetGridX(), y);
            }
            applyBonus = true;
            deleteBoth = true;
        }

        // Column bonus with splash: the same with the three columns centred on the column bonus.
        if (CheckBonusTypes(bonuses, 2, 5))
        {
            for (int x = bonuses[0].GetGridX() - 1; x <= bonuses[0].GetGridX() + 1; x++)
            {
                if (x < 0 || x >= LevelSettings.Get().GridWidth)
                {
                    continue;
                }

                ApplyVerticalBonus(x, gemsToCollect, bonuses[0].GetGemType());
                AddBonusEffect(2, x, bonuses[0].GetGridY());

            }

            applyBonus = true;
            deleteBoth = true;
        }

        // A line bonus with a colour bonus turns every plain gem of the line bonus's colour into
        // a random line bonus and force-collects every gem of that colour.
        if (CheckBonusTypes(bonuses, 1, 3) ||
            CheckBonusTypes(bonuses, 2, 3))
        {

            for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
            {
                for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
                {
                    if (_Grid[x][y] != null)
                    {
                        if (_Grid[x][y].ContainsGem())
                        {
                            Gem g = _Grid[x][y].GetGem();

                            if (g.GetGemType() == bonuses[0].GetGemType()) {
                                if (!g.IsBonus())
                                    g.SetBonusType(Math.random() > 0.5 ? 1 : 2);
                                g.SetToForceCollect();
                            }
                        }
                    }
                }
            }

            AddGemToList(bonuses[1], gemsToCollect);

            if (bonuses[0].GetBonusType() == 1)
            {
                ApplyHorizontalBonus(bonuses[0].GetGridY(), gemsToCollect, bonuses[0].GetGemType());
                AddBonusEffect(1, bonuses[0].GetGridX(), bonuses[0].GetGridY());
            }
            else
            {
                ApplyVerticalBonus(bonuses[0].GetGridX(), gemsToCollect, bonuses[0].GetGemType());
                AddBonusEffect(2, bonuses[0].GetGridX(), bonuses[0].GetGridY());
            }

            deleteBoth = true;
        }

        // Two colour bonuses: sweeps every column, which covers the whole board.
        if (CheckBonusTypes(bonuses, 3, 3))
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                ApplyVerticalBonus(x, gemsToCollect, bonuses[0].GetGemType());
                AddBonusEffect(2, x, bonuses[0].GetGridY());
            }

            applyBonus = true;
            deleteBoth = true;

        }

        // Colour with splash: sweeps every gem of the colour bonus's own type plus everything
        // within distance 2 of the splash gem.
        if (CheckBonusTypes(bonuses, 3, 5))
        {
            ApplyColorBonus(bonuses[0].GetGemType(), gemsToCollect);
            ApplySplashBonus(bonuses[1].GetGridX(), bonuses[1].GetGridY(),
                    gemsToCollect, bonuses[1].GetGemType());

            applyBonus = true;
            deleteBoth = true;
        }

        // Two line bonuses are only force-collected; ApplyBonuses then fires each one normally,
        // since they are not marked applied.
        if (CheckBonusTypes(bonuses, 1, 2) ||
                CheckBonusTypes(bonuses, 1, 1) ||
                CheckBonusTypes(bonuses, 2, 2))
        {
            bonuses[0].SetToForceCollect();
            bonuses[1].SetToForceCollect();
            deleteBoth = true;
        }

        // Marks both as applied so ApplyBonuses does not fire them a second time.
        if (applyBonus)
        {
           bonuses[0].SetBonusApplied();
           bonuses[1].SetBonusApplied();
        }

        if (deleteBoth)
        {
            AddGemToList(bonuses[0], gemsToCollect);
            AddGemToList(bonuses[1], gemsToCollect);
        }

    }

    /**
     * Also reorders the array on a hit so that bonuses[0] carries typeA; the code above relies on
     * this to know which gem is which.
     */
    private boolean CheckBonusTypes(Gem[] bonuses, int typeA, int typeB) {

        if (HasBonusTypes(bonuses[0], bonuses[1], typeA, typeB))
        {
            if (bonuses[0].GetBonusType() == typeB)
            {
                Gem tempGem = bonuses[0];
                bonuses[0] = bonuses[1];
                bonuses[1] = tempGem;
            }

            return true;
        }

        return false;
    }

    /**
     * True if any real cell reports that it must wait.
     */
    private boolean NeedToWait() {

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                if (_Grid[x][y] != null)
                {
                    if (_Grid[x][y].NeedToWait())
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns whether the gem was added; gems already listed or flagged not to match are left out.
     */
    private boolean AddGemToMatches(Gem g, ArrayList<Gem> matches, boolean isCollectedByBonus) {
        if (!matches.contains(g))
        {
            if (!g.IsNotToMatch())
            {
                matches.add(g);

                if (isCollectedByBonus)
                {
                    g.SetCollectedByBonus();
                }
                return true;
            }
        }

        return false;
    }

    private void RemoveGemsNotToMatch(ArrayList<Gem> list) {
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).IsNotToMatch())
            {
                GridObject obj = list.get(i);
                _Grid[obj.GetGridX()][obj.GetGridY()].OnGemCollectedInsideCeil();
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * Plays the collect sound once per pass, not once per gem.
     */
    private void RemoveMatches(ArrayList<Gem> list) {

        for (int i = 0; i < list.size(); i++)
        {
            CollectGem(list.get(i));
        }

        GameSound.PlaySound(GameSound.SoundCollectGem, 0.75f);

    }

    /**
     * Union of vertical and horizontal runs without duplicates, so a gem in both an L-shaped row
     * and column is listed once.
     */
    private ArrayList<Gem> GetMatches() {
        ArrayList<Gem> matches = new ArrayList<>();

        ArrayList<Gem> vMatches = GetAllVerticalMatches();
        ArrayList<Gem> hMatches = GetAllHorizontalMatches();

        for (int i = 0; i < vMatches.size(); i++)
        {
            if (!matches.contains(vMatches.get(i)))
            {
                matches.add(vMatches.get(i));
            }
        }

        for (int i = 0; i < hMatches.size(); i++)
        {
            if (!matches.contains(hMatches.get(i)))
            {
                matches.add(hMatches.get(i));
            }
        }

        return matches;
    }

    /**
     * Tries each start row up to GridHeight - 3 and keeps runs of three or more. A run at rows 2
     * to 5 is found from row 2 with 4 gems and from row 3 with 3 gems; duplicates are dropped.
     */
    private ArrayList<Gem> GetAllVerticalMatches() {
        ArrayList<Gem> matches = new ArrayList<>();

        for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
        {
            for (int y = 0; y < LevelSettings.Get().GridHeight - 2; y++)
            {
                ArrayList<Gem> list = GetVerticalMatchesAt(x,y);

                if (list.size() < 3)
                {
                    continue;
                }

                for (int i = 0; i < list.size(); i++)
                {
                    if (!matches.contains(list.get(i)))
                    {
                        matches.add(list.get(i));
                    }
                }
            }
        }

        return matches;
    }

    /**
     * Returns the run of same-type gems from this cell downward; an empty cell, a hole or a
     * different type ends it.
     */
    private ArrayList<Gem> GetVerticalMatchesAt( int x, int y) {

        ArrayList<Gem> result = new ArrayList<>();

        if (_Grid[x][y] == null)
        {
            return result;
        }

        Gem firstGem = _Grid[x][y].GetGem();

        if (firstGem == null)
        {
            return result;
        }

        if (!firstGem.IsGem())
        {
            return result;
        }

        result.add(firstGem);

        for (int i = y + 1; i < LevelSettings.Get().GridHeight; i++)
        {

            if (_Grid[x][i] == null)
            {
                break;
            }

            Gem nextGem = _Grid[x][i].GetGem();

            if (nextGem == null)
            {
                return result;
            }

            if (!nextGem.IsGem())
            {
                return result;
            }

            if (nextGem.GetGemType() != firstGem.GetGemType())
            {
                return result;
            }

            result.add(nextGem);
        }

        return  result;
    }

    /**
     * Same as the vertical scan but along rows, with start columns up to GridWidth - 3.
     */
    private ArrayList<Gem> GetAllHorizontalMatches() {

        ArrayList<Gem> matches = new ArrayList<>();

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth - 2; x++)
            {
                ArrayList<Gem> list = GetHorizontalMatchesAt(x,y);

                if (list.size() < 3)
                {
                    continue;
                }

                for (int i = 0; i < list.size(); i++)
                {
                    if (!matches.contains(list.get(i)))
                    {
                        matches.add(list.get(i));
                    }
                }
            }
        }

        return matches;
    }

    /**
     * Returns the run of same-type gems from this cell rightward; an empty cell, a hole or a
     * different type ends it.
     */
    private ArrayList<Gem> GetHorizontalMatchesAt(int x, int y){

        ArrayList<Gem> result = new ArrayList<>();

        if (_Grid[x][y] == null)
        {
            return result;
        }

        Gem firstGem = _Grid[x][y].GetGem();

        if (firstGem == null)
        {
            return result;
        }

        if (!firstGem.IsGem())
        {
            return result;
        }

        result.add(firstGem);

        for (int i = x + 1; i < LevelSettings.Get().GridWidth; i++)
        {

            if (_Grid[i][y] == null)
            {
                break;
            }

            Gem nextGem = _Grid[i][y].GetGem();

            if (nextGem == null)
            {
                return result;
            }

            if (!nextGem.IsGem())
            {
                return result;
            }

            if (nextGem.GetGemType() != firstGem.GetGemType())
            {
                return result;
            }

            result.add(nextGem);
        }

        return  result;
    }

    /**
     * Finds the first cell in row order that has a matching move and returns [the gem that forms a
     * run after the move, its partner], or null when no move exists. If neither moved gem is in a
     * run, both entries stay null.
     */
    protected Gem[] GetPairOfGemsForMatch() {
        Gem[] result = new Gem[2];
        int x2;
        int y2;
        boolean found;

        for (int y = 0; y < LevelSettings.Get().GridHeight; y++)
        {
            for (int x = 0; x < LevelSettings.Get().GridWidth; x++)
            {
                x2 = 0;
                y2 = 0;
                found = false;

                if (CheckCombinationsIfMove(x, y, 1,0)) {
                    x2 = x + 1;
                    y2 = y;
                    found = true;
                } else if (CheckCombinationsIfMove(x, y, -1,0)) {
                    x2 = x - 1;
                    y2 = y;
                    found = true;
                } else if (CheckCombinationsIfMove(x, y, 0,1)) {
                    x2 = x;
                    y2 = y + 1;
                    found = true;
                } else if (CheckCombinationsIfMove(x, y, 0,-1)) {
                    x2 = x;
                    y2 = y - 1;
                    found = true;
                }

                if (!found)
                {
                    continue;
                }

                // Tests the move in place on cell contents only; gems are not moved on screen.
                SwapGemsWithoutMoving(x, y, x2, y2);

                ArrayList<Gem> allGems = new ArrayList<>();
                allGems.addAll(GetAllHorizontalMatches());
                allGems.addAll(GetAllVerticalMatches());

                // The gem now at (x, y) came from (x2, y2). When both gems form runs, the second
                // check below wins.
                if (allGems.contains( _Grid[x][y].GetGem()))
                {
                    result[0] =  _Grid[x][y].GetGem();
                    result[1] = _Grid[x2][y2].GetGem();
                }

                if (allGems.contains(_Grid[x2][y2].GetGem()))
                {
                    result[0] =  _Grid[x2][y2].GetGem();
                    result[1] = _Grid[x][y].GetGem();
                }

                // The second in-place swap restores the board before returning.
                SwapGemsWithoutMoving(x, y, x2, y2);

                return result;
            }
        }

        return null;
    }

    /**
     * Exchanges the gems between two cells without touching their grid coordinates or screen
     * positions. The match scans read cells, so this is enough for look-ahead, and a second call
     * undoes the first.
     */
    private void SwapGemsWithoutMoving(int x, int y, int x2, int y2) {

        Gem g1 = _Grid[x][y].GetGem();

        _Grid[x][y].RemoveGridObject(g1);
        _Grid[x][y].AddGridObject(_Grid[x2][y2].GetGem());

        _Grid[x2][y2].RemoveGridObject(_Grid[x2][y2].GetGem());
        _Grid[x2][y2].AddGridObject(g1);
    }

    /**
     * Tests whether swapping the gem at a cell with its neighbour in direction (addX, addY) would
     * leave at least one run of three anywhere on the board. It needs both cells to exist, hold
     * gems and allow control.
     */
    protected boolean CheckCombinationsIfMove(int currentX, int currentY, int addX, int addY) {
        GridCeil currentCeil = _Grid[currentX][currentY];

        if (currentCeil == null)
        {
            return false;
        }

        int x2 = addX + currentX;

        if (x2 < 0 || x2 >= LevelSettings.Get().GridWidth)
        {
            return false;
        }

        int y2 = addY + currentY;

        if (y2 < 0 || y2 >= LevelSettings.Get().GridHeight)
        {
            return false;
        }

        if (_Grid[x2][y2] == null)
        {
            return false;
        }

        if (!_Grid[currentX][currentY].ContainsGem() || !_Grid[x2][y2].ContainsGem())
        {
            return false;
        }

        if (!_Grid[currentX][currentY].IsAllowToControl() || !_Grid[x2][y2].IsAllowToControl())
        {
            return false;
        }

        SwapGemsWithoutMoving(currentX, currentY, x2, y2);

        boolean hasMatches = false;

        // A list with more than two gems means at least one run of three exists after the trial
        // swap.
        if (GetAllHorizontalMatches().size() > 2 || GetAllVerticalMatches().size() > 2) {
            hasMatches = true;
        }

        SwapGemsWithoutMoving(currentX, currentY, x2, y2);

        return hasMatches;

    }

    /**
     * Highlights the first gem of a matching pair; nothing is shown when no move exists or the
     * pair holds no gem.
     */
    private void FindHint() {

        Gem[] gems = GetPairOfGemsForMatch();

        if (gems == null)
        {
            return;
        }

        _GemHint = gems[0];

        if (_GemHint != null)
        {
            _GemHint.SetActiveState(true);
        }

    }

    /**
     * Clears the highlight and restarts the countdown.
     */
    private void ResetHint() {

        if (_GemHint != null)
        {
            _GemHint.SetActiveState(false);
            _GemHint = null;
        }

        _TimerHint = TIME_TO_HINT;

    }

    /**
     * Only row, column and cross bonuses draw lightning; colour, splash and other types draw no
     * effect.
     */
    private void AddBonusEffect(int type, int x, int y) {
        switch (type)
        {
            case 1:
                AddEffect(new EffectHorizontalLightning(y));
                break;
            case 2:
                AddEffect(new EffectVerticalLightning(x));
                break;
            case 4:
                AddEffect(new EffectHorizontalLightning(y));
                AddEffect(new EffectVerticalLightning(x));
                break;
            default:
                return;
        }
    }

    /**
     * A flat 30 coins plus 10 per star gained over the stored rating.
     */
    private int CalculateReward(int improvedRating) {
        return 30 + 10 * improvedRating;
    }

    private void OnGemCollected(Gem g) {

    }

    /**
     * Hook called from AddScore with each pass's score; empty here and protected so a subclass can
     * override it.
     */
    protected void OnScoreAdded(int score) {

    }

    private void OnTurnStarted() {

    }

}
