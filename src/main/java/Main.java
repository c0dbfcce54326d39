/*
 * Runs the whole game on one MIDP canvas, and the platform delivers its key, pointer and paint
 * callbacks one at a time on its event thread, while run() on gameThread only asks for repaints.
 * Each paint first draws the screen chosen by M.GameScreen, then advances the logic of whatever
 * state it holds at that moment. The callbacks move the game between screens by writing
 * M.GameScreen, mMenuSel and the Game scene's flags, which the next paint reads. Construction goes
 * in a fixed order: the scene, the thread, the images, then the sprite and gift pools, the saved
 * progress from GameSaveStore, the monkey, and last the MIDI players. Shop purchases, bought
 * boosts, level choice and the banana total are plain fields here, read and changed by this class
 * and by the scene through its mGR reference.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Main canvas of the game. It holds every image, the sound players, the sprite and effect pools
 * and the saved progress. run() repaints on a fixed frame delay. paint() first draws the screen
 * for M.GameScreen and then advances that state's logic, so the game updates at the repaint
 * rate. The key and pointer handlers change M.GameScreen directly; state numbers used here
 * include 0 intro, 1 main menu, 2 settings, 3 help, 4 world select, 5 level select, 6 pause, 10/11
 * level start and play, 13 shop, 16 demo, 19 and 20 extra screens, 23 shop message box.
 */
public final class Main extends Canvas implements Runnable {
    /**
     * The MIDlet that built this canvas. moregames uses it for platformRequest, and the exit paths
     * pass it, with configHashTable, to showAtEnd.
     */
    private MIDlet midlet;
    /**
     * Five MIDI players indexed by slot, as listed on the constructor. The array stays null if the
     * constructor's try block fails before it is made. SoundPlay rebuilds slots 1 to 3 and
     * BgSoundPlay rebuilds slot 0 whenever the slot sits in PREFETCHED.
     */
    private Player[] players;
    /**
     * The Game scene that holds the drawing helpers, the menu animation values and the shop, pause
     * and tutorial flags. While it is null, paint only clears the screen.
     */
    Game scene = null;
    /**
     * The highlighted item, whose range depends on the state: 1–7 on the main menu, 1–2 in
     * settings, 1–10 in level select, 1–3 on pause (6), level win (12) and shop pages 0 and 1, and
     * 1–2 on states 8, 9 and 22 and on the shop's last page. A value of 0 highlights nothing.
     */
    int mMenuSel = 0;
    /**
     * The canvas size in pixels, read once after full-screen mode is set. The scrolling offsets,
     * the border strips and the shop message box are all laid out against these values.
     */
    int mMaxX;
    int mMaxY;
    /**
     * Float copies of mMaxX and mMaxY. Dividing by them keeps expressions such as getHeight() / 4
     * / TY fractional instead of truncating to an int. Example: a 120 px strip on a 320 px screen
     * gives 30 / 320.0 = 0.09375.
     */
    float TX;
    float TY;
    Image mTex_Logo, mTexSplash, mTexAdd, mTexSkip, mTexDownLoad;
    Image[] mTex_Font;
    Image mImg_TotalBanana;
    Image mImg_LockOn, mImg_GiftOn;
    Image mImg_shopIcon, mImg_Factory, mImg_Factory2;
    Image mImg_Rope, mImg_Congratulation, mImg_SettingBtn, mImg_MissionComplete, mImg_BananaBox, mImg_PauseScreen, mImg_LevelFailed, mImg_Pause, mImg_WorldLock, mImg_Menu, mImg_PowerBar, mImg_MenuBtn, mImg_NextBtn, mImg_RepeatBtn, mImg_Launchpad;
    Image[] mImg_BananaLevel;
    Image[] mImg_spark;
    Image[] mImg_gift;
    Image[] mImg_Button;
    Image[] mImg_MonsterPlant;
    Image[] mImg_ButtonShop;
    Image[] mImg_Candy, mImg_Juice, mImg_Cake, mImg_Laddu, mImg_BananaPoint, mImg_WorldUnlock;
    Image[] mImg_Monkey;
    Image[] mImg_Bat;
    Image[] mImg_LevelLock;
    Image[] mImg_bgScroll, mImg_Bug, mImg_spider;
    Image[] mImg_TutorialText;
    Image mImg_newGame, mImg_Setting, mImg_Rate, mImg_about, mImg_help, mImg_Sound, mImg_music, mImg_cross, mImg_Continue;
    Image[] mImg_ShopItem;
    Image[] mImg_PowerFill;
    Image mImg_helpScreen, mImg_DemoBtn, mImg_Tutorialpatti, mImg_ExitBox, mTexBack, mImg_TapToStart;
    Image mImg_abtus, mImg_Sel;
    Image mImg_forGround1, mImg_forGround1R;
    Image mImg_Cong;
    /**
     * Obstacle images indexed [row][kind]. loadImages fills only row 0, columns 0 to 5; rows 1 and
     * 2 keep the null entries the array was created with.
     */
    Image[][] mImg_obstacle;
    /**
     * Five monkey frames per set. Paint uses mImg_player normally and mImg_playerMota while
     * _isCake. While _isJuice it uses mImg_playerTrans in play and mImg_playerMotaTrans in the
     * demo. Each set is indexed by playerCount modulo its length.
     */
    Image[] mImg_player, mImg_playerTrans, mImg_playerMota, mImg_playerMotaTrans;
    /**
     * The pools that initEnemies fills: M.noObstacle (12) sprites and M.noGifts (17) effects.
     */
    Sprite[] mObstacles;
    /**
     * The larger pools made in initLevelObjects: 50 obstacle sprites here and 80 effects in _gift,
     * each holding a reference back to this canvas.
     */
    Sprite[] _obstacles;
    Effect[] _gift, mGift;
    /**
     * The player, created last in loadImages. SwtichLevel, the menu's demo start and the demo
     * retry each reposition it with set(frame width, M.ChangeMaxY / 2), which is 240 of the 480
     * world units.
     */
    Monkey _player;
    /**
     * Builds the obstacles and gifts for a level. SwtichLevel calls one of its three build
     * methods, chosen by the range LevelNo falls in.
     */
    private LevelBuilder levelController;

    /**
     * One entry per level, 20 in all. Index = WorldofLevels * 10 + slot, and a value of 1 means the
     * level is open regardless of unlockLevel. Index 10 doubles as the flag bought in the shop
     * for 100 bananas that opens the second world.
     */
    public int[] isUnlock = new int[20];
    /**
     * Boosts bought in the shop, at most one of each. Keys 4 to 7 spend them during play or the
     * demo. Both choices on the demo-failed screen clear all four without using them.
     */
    public boolean _isCandyPowerOn = false;
    public boolean _isCakePowerOn = false;
    public boolean _isJuicePowerOn = false;
    public boolean _isLadduPowerOn = false;

    /**
     * Pixel x offsets of the scrolling layers: Bg1X and Bg2X for the two background copies, Bg3X
     * and Bg4X for the two border strips. completeX is the x of the mission-complete banner, in
     * world units, and paint tests it against M.ChangeMaxX.
     */
    float Bg1X, Bg2X, completeX, Bg3X, Bg4X;
    /**
     * Upper power value. GAME_SPPEED starts equal to it and is halved each time the cake is used.
     */
    public float SPEED = 20;
    public float GAME_SPPEED = SPEED;
    float accelX = 0f, accelY = 0f;
    float prevAccelX = 0f, prevAccelY = 0f;
    float speedX = 0f, speedY = 0f;
    /**
     * Bananas earned in each level, 0 to 3, at index LevelNo - 1. Level select lights that many of
     * its three icons.
     */
    public int[] mLevelBanana = new int[20];
    /**
     * The current level; SwtichLevel builds only 1 to 20. keyPressed sets it to WorldofLevels * 10
     * + mMenuSel and adds one for the next level. While it is 0, paint skips the scrolling layers
     * in the play states and the border strips on pause.
     */
    public int LevelNo;
    /**
     * The world shown in world select, from 0 to 2. LEFT and RIGHT change it together with
     * scene.worldFirstLevel, and it forms the tens part of LevelNo.
     */
    public int WorldofLevels = 0;
    /**
     * The banana total. loadSaveData loads it from the store, handleShopKey spends it, and the
     * shop's last page adds 100 to it.
     */
    public int _noOfBanana;
    /**
     * The highest playable level number, set to 1 when the store is first created. Buying the next
     * level in the shop can raise it to at most 20.
     */
    public int unlockLevel;
    GameSaveStore mDb = new GameSaveStore();
    /**
     * The frame thread, made in the constructor and started by GameMidlet. When destroyApp sets
     * this to null, run()'s loop ends at its next check.
     */
    public Thread gameThread;
    /**
     * Measured repaint requests per second, refreshed by run() once each second has passed.
     */
    private long fps;
    /**
     * The target time of one frame in milliseconds. At 33 ms run() asks for about 30 repaints a
     * second.
     */
    private int frameDelayMs;
    /**
     * Rebuilt before each exit call with the same eight string settings, then handed to showAtEnd.
     */
    static Hashtable configHashTable;
    /**
     * Set by the scene: the kind of run started, the way back from play, and the pause state.
     */
    boolean newGame, demoGame, _backFromGamePlayToMenu, _isPause;
    /**
     * Bananas that the shop counts together with _noOfBanana (Game.DrawGameShop, HandleGameShop).
     */
    int getbanana;
    /**
     * Tips of the fan's three arms relative to its hub, in world units (Game.CollsionMonstorFan).
     */
    float x1, y1, x2, y2, x3, y3;

    /**
     * Builds the scene, the thread, the images and the five MIDI players. Any exception stops the
     * rest silently, so for example a failing Game leaves players null. Player slots by file:
     * 0 Background, 1 Lavelcomp, 2 Power, 3 Down, 4 laddu.
     */
    public Main(MIDlet midlet) {
        this.frameDelayMs = 33;
        this.midlet = midlet;

        // Full-screen mode is set before the size is read, so mMaxX and mMaxY
        // describe the full-screen area.
        setFullScreenMode(true);

        mMaxX = getWidth();
        mMaxY = getHeight();

        TX = mMaxX;
        TY = mMaxY;
        // Starts on the intro logo. After the Counter delay, paint moves on to state 19.
        M.GameScreen = 0;

        // The scene, thread, images and players are made in that order inside one try. loadImages
        // catches its own errors, so a failed image still lets the players be created. A failure
        // in new Game or new Thread, however, skips everything after it, players included. The
        // thread is only created here; GameMidlet starts it after setCurrent.
        try {
            scene = new Game(this);
            gameThread = new Thread(this);
            loadImages();
            // The slots are filled in the order 0, 3, 1, 2, 4. Each createPlayer returns an
            // unrealized player, which start() realizes and prefetches on its first call.
            players = new Player[5];
            players[0] = Manager.createPlayer(getClass().getResourceAsStream("/Background.mid"), "audio/midi");
            players[3] = Manager.createPlayer(getClass().getResourceAsStream("/Down.mid"), "audio/midi");
            players[1] = Manager.createPlayer(getClass().getResourceAsStream("/Lavelcomp.mid"), "audio/midi");
            players[2] = Manager.createPlayer(getClass().getResourceAsStream("/Power.mid"), "audio/midi");
            players[4] = Manager.createPlayer(getClass().getResourceAsStream("/laddu.mid"), "audio/midi");
        } catch (Exception e) {
        }
    }

    /**
     * Everything in one try. loadImage and flipImage return null instead of throwing, so a missing
     * file only leaves its field null and loading goes on. An exception from a later step, such as
     * slicing a null font strip, skips every step after it, including the pools, loadSaveData and
     * the monkey.
     */
    private void loadImages() {
        try {
            mTex_Logo = loadImage("mano.png");
            mTexAdd = loadImage("add.jpg");
            mTexSkip = loadImage("skip.png");
            mTexDownLoad = loadImage("download.png");
            mTexSplash = loadImage("Splash.jpg");
            mTexBack = loadImage("Button_Back.png");
            mImg_Menu = loadImage("Menu.jpg");
            mImg_PowerBar = loadImage("Power_Bar.png");
            mImg_MenuBtn = loadImage("MenuButton.png");
            mImg_NextBtn = loadImage("Next_Button.png");
            mImg_RepeatBtn = loadImage("Repeat_Level_Button.png");
            mImg_MissionComplete = loadImage("Mission_Complete.png");
            mImg_BananaBox = loadImage("Banana_Collect_Box.png");
            mImg_Pause = loadImage("Button_Pause.png");
            mImg_LevelFailed = loadImage("Level_Failed.png");
            mImg_PauseScreen = loadImage("Pause.png");
            mImg_SettingBtn = loadImage("Setting_Button.png");
            mImg_TotalBanana = loadImage("Total_Banana.png");
            mImg_LockOn = loadImage("Lock_on.png");
            mImg_GiftOn = loadImage("Gift_on.png");
            mImg_Factory = loadImage("Factory.png");
            mImg_newGame = loadImage("New_Game.png");
            mImg_Setting = loadImage("Setting.png");
            mImg_about = loadImage("About_US.png");
            mImg_Rate = loadImage("Rate_Us.png");
            mImg_help = loadImage("Help.png");
            mImg_shopIcon = loadImage("Shop_icon.png");
            mImg_Factory2 = loadImage("Factory_2.png");
            mImg_Sound = loadImage("Sound.png");
            mImg_music = loadImage("Music.png");
            mImg_cross = loadImage("Cross.png");
            mImg_Continue = loadImage("Play_Button.png");
            mImg_helpScreen = loadImage("Help_Story.png");
            mImg_abtus = loadImage("aboutus.png");
            mImg_DemoBtn = loadImage("Demo.png");
            mImg_ExitBox = loadImage("Exit_Box.png");
            mImg_Rope = loadImage("Obstacles/Rope.png");
            mImg_Launchpad = loadImage("Launchpad.png");
            mImg_TapToStart = loadImage("TapStart.png");
            // Index 0 is the unlit banana icon and index 1 the lit one.
            mImg_BananaLevel = new Image[2];
            mImg_BananaLevel[0] = loadImage("Banana_Level_Off.png");
            mImg_BananaLevel[1] = loadImage("Banana_Level_On.png");
            mImg_bgScroll = new Image[2];

            // The bound is length - 1, so only index 0 is loaded; paint reads only
            // mImg_bgScroll[0].
            for (int i = 0; i < mImg_bgScroll.length - 1; i++) {
                mImg_bgScroll[i] = loadImage("BgScrol" + i + ".jpg");
            }

            // Each of the four monkey sets loads five frames named 0 to 4, so paint's playerCount
            // modulo length cycles through all five.
            mImg_player = new Image[5];

            for (int i = 0; i < mImg_player.length; i++) {
                mImg_player[i] = loadImage("Santa/santa" + i + ".png");
            }

            mImg_playerTrans = new Image[5];


            for (int i = 0; i < mImg_playerTrans.length; i++) {
                mImg_playerTrans[i] = loadImage("SantaTrans/santatrans" + i + ".png");
            }

            mImg_playerMota = new Image[5];

            for (int i = 0; i < mImg_playerMota.length; i++) {
                mImg_playerMota[i] = loadImage("Santa/SanatMotu" + i + ".png");
            }

            mImg_playerMotaTrans = new Image[5];


            for (int i = 0; i < mImg_playerMotaTrans.length; i++) {
                mImg_playerMotaTrans[i] = loadImage("SantaTrans/SantaMotu" + i + ".png");
            }

            // Four tutorial captions. The demo draws caption n on its own board at msg(n+1)X, each
            // over mImg_Tutorialpatti.
            mImg_TutorialText = new Image[4];
            for (int i = 0; i < mImg_TutorialText.length; i++) {
                mImg_TutorialText[i] = loadImage("TutorialText" + i + ".png");
            }

            mImg_Tutorialpatti = loadImage("TutorialText.png");
            // Four spark frames. The crash state picks one with _playerDieAniCount modulo 4.
            mImg_spark = new Image[4];

            for (int i = 0; i < mImg_spark.length; i++) {
                mImg_spark[i] = loadImage("Spark/" + i + ".png");
            }

            // Three shop pages, drawn at _shopX1 to _shopX3 with scales _shopScale1 to
            // _shopScale3.
            mImg_ShopItem = new Image[3];

            for (int i = 0; i < mImg_ShopItem.length; i++) {
                mImg_ShopItem[i] = loadImage("Shop_item" + i + ".png");
            }

            // Three world cards for world select. Card 1 is drawn under mImg_WorldLock until the
            // second world opens.
            mImg_WorldUnlock = new Image[3];
            for (int i = 0; i < mImg_WorldUnlock.length; i++) {
                mImg_WorldUnlock[i] = loadImage("WorldUnLock" + i + ".png");
            }

            mImg_Bug = new Image[2];
            for (int i = 0; i < mImg_Bug.length; i++) {
                mImg_Bug[i] = loadImage("Obstacles/Bug" + i + ".png");
            }

            // Slot 0 loads Spider0.png and slots 1 to 3 each load Spider1.png, so the four frames
            // show two different images.
            mImg_spider = new Image[4];
            mImg_spider[0] = loadImage("Obstacles/Spider0.png");
            mImg_spider[1] = loadImage("Obstacles/Spider1.png");
            mImg_spider[2] = loadImage("Obstacles/Spider1.png");
            mImg_spider[3] = loadImage("Obstacles/Spider1.png");
            
            // Only row 0 of the 3 × 6 table is loaded here. Each column index matches the
            // two-digit number at the end of its file name.
            mImg_obstacle = new Image[3][6];
            mImg_obstacle[0][0] = loadImage("Obstacles/Monster_fan00.png");
            mImg_obstacle[0][1] = loadImage("Obstacles/StonObject01.png");
            mImg_obstacle[0][2] = loadImage("Obstacles/Ston_Drop02.png");
            mImg_obstacle[0][3] = loadImage("Obstacles/Ston_Object_Round03.png");
            mImg_obstacle[0][4] = loadImage("Obstacles/Ston_Object_State04.png");
            mImg_obstacle[0][5] = loadImage("Obstacles/MonsterRope05.png");
            // The index matches Effect._giftType: 0 is the banana, 1 the laddu.
            mImg_gift = new Image[2];
            mImg_gift[0] = loadImage("Banana.png");
            mImg_gift[1] = loadImage("Laddu.png");
            mImg_Congratulation = loadImage("Congratulation.png");
            mImg_Cong = loadImage("GameCongratulation.png");
            // Index 0 is the right arrow and 1 the left. World select and the shop scale them with
            // _btnScaleRight and _btnScaleLeft.
            mImg_Button = new Image[2];
            mImg_Button[0] = loadImage("Button-Right.png");
            mImg_Button[1] = loadImage("Button_Left.png");
            mImg_forGround1 = loadImage("Background_1.png");
            // The rotated copy is drawn as the top border while mImg_forGround1 is the bottom
            // border.
            mImg_forGround1R = flipImage(mImg_forGround1, 3);
            mImg_ButtonShop = new Image[2];
            mImg_ButtonShop[0] = loadImage("Button_Shop_On.png");
            mImg_ButtonShop[1] = loadImage("Button_Shop_Off.png");
            // Each boost pair holds its on image at index 0 and its off image at index 1. The shop
            // page draws index 0.
            mImg_Candy = new Image[2];
            mImg_Candy[0] = loadImage("CandyOn.png");
            mImg_Candy[1] = loadImage("CandyOff.png");
            mImg_Laddu = new Image[2];
            mImg_Laddu[0] = loadImage("Laddu_Boost_On.png");
            mImg_Laddu[1] = loadImage("Laddu_Boost_Off.png");
            mImg_Cake = new Image[2];
            mImg_Cake[0] = loadImage("CakeOn.png");
            mImg_Cake[1] = loadImage("CakeOff.png");
            mImg_Juice = new Image[2];
            mImg_Juice[0] = loadImage("JuiceOn.png");
            mImg_Juice[1] = loadImage("JuiceOff.png");
            mImg_BananaPoint = new Image[2];
            mImg_BananaPoint[0] = loadImage("Banana_Point.png");
            mImg_BananaPoint[1] = loadImage("Banana_Point_Off.png");
            mImg_LevelLock = new Image[2];
            mImg_LevelLock[0] = loadImage("Level_Lock_On.png");
            mImg_LevelLock[1] = loadImage("Level_Lock_Off.png");

            mImg_WorldLock = loadImage("WorldLock0.png");
            mImg_MonsterPlant = new Image[3];
            for (int i = 0; i < mImg_MonsterPlant.length; i++) {
                mImg_MonsterPlant[i] = loadImage("Obstacles/monst" + i + ".png");
            }

            mImg_Monkey = new Image[3];
            for (int i = 0; i < mImg_Monkey.length; i++) {
                mImg_Monkey[i] = loadImage("Obstacles/monkey" + i + ".png");
            }
            mImg_Bat = new Image[3];
            for (int i = 0; i < mImg_Bat.length; i++) {
                mImg_Bat[i] = loadImage("Obstacles/" + i + ".png");
            }

            // The selection marker, drawn beside whichever button mMenuSel picks on every
            // menu-style screen.
            mImg_Sel = loadImage("selection.png");
            // Slices the font and power bar. If a strip failed to load, this throws, and the catch
            // skips the pools, the saved data and the monkey that follow.
            loadFontAndPowerBar();
            initEnemies();
            initLevelObjects();
            loadSaveData();
            _player = new Monkey(this);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the saved progress into fields, first writing defaults if the store is new. Records
     * of a new store read back as 0, so getStartCount returns 0 and the defaults are written:
     * start count 1, unlocked level 1, zero tables for levels and bananas, a banana total of 0,
     * and music and sound stored as 0, which means on.
     */
    private void loadSaveData() {
        if (this.mDb.getStartCount() == 0) {
            // Writing 1 marks the store as set up, so later starts skip this block and keep the
            // saved progress.
            this.mDb.setStartCount("1");
            this.mDb.setUnlockedLevel("1");
            // Each pass of these outer loops stores the same all-zero table, so each record ends
            // up holding twenty 0 digits.
            for (int i = 0; i < isUnlock.length; i++) {
                int[] zeros = new int[isUnlock.length];
                for (int i1 = 0; i1 < zeros.length; i1++) {
                    zeros[i1] = 0;
                }
                this.mDb.saveLevels(zeros);
            }
            for (int i = 0; i < mLevelBanana.length; i++) {
                int[] zeros = new int[mLevelBanana.length];
                for (int i1 = 0; i1 < zeros.length; i1++) {
                    zeros[i1] = 0;
                }
                this.mDb.saveBananaCounts(zeros);
            }

            this.mDb.UpdateTotalBanana("0");
            this.mDb.setMusicOn("0");
            this.mDb.setSfxOn("0");
        }
        // loadLevel and loadBananaCount give 0 for any index past the end of the stored text, so a
        // short record leaves the remaining levels locked and at zero bananas.
        for (int i = 0; i < isUnlock.length; i++) {
            isUnlock[i] = this.mDb.loadLevel(i);
        }
        for (int i = 0; i < mLevelBanana.length; i++) {
            mLevelBanana[i] = this.mDb.loadBananaCount(i);
        }
        // In this class the music and sound flags are written back only on exit, from the main
        // menu's -7 soft key and the pointer exit button. Toggles made in settings therefore reach
        // the store only through those paths.
        int musicValue = this.mDb.readMusicOn();
        if (musicValue != 0) {
            M.musicOn = false;
        } else {
            M.musicOn = true;
        }

        int sfxValue = this.mDb.readSfxOn();
        if (sfxValue != 0) {
            M.soundOn = false;
        } else {
            M.soundOn = true;
        }
        // unlockLevel comes from readUnlockedLevel and _noOfBanana from readTotalBananas. A level
        // number is playable when it is at most unlockLevel.
        unlockLevel = this.mDb.readUnlockedLevel();
        _noOfBanana = this.mDb.readTotalBananas();
    }

    /**
     * Allocates the two smaller pools, sized by M.noObstacle and M.noGifts, with each element
     * built around this canvas.
     */
    private void initEnemies() {
        mObstacles = new Sprite[M.noObstacle];
        for (int i = 0; i < mObstacles.length; i++) {
            mObstacles[i] = new Sprite(this);
        }
        mGift = new Effect[M.noGifts];
        for (int i = 0; i < mGift.length; i++) {
            mGift[i] = new Effect(this);
        }
    }

    /**
     * This zeroes mLevelBanana, and loadSaveData runs after it in loadImages to fill the array
     * from the store. Running it after loadSaveData would wipe the saved per-level counts.
     */
    private void initLevelObjects() {
        for (int i = 0; i < mLevelBanana.length; i++) {
            mLevelBanana[i] = 0;
        }

        // Allocates the level pools, 50 sprites and 80 effects, then the builder that fills them.
        _obstacles = new Sprite[50];
        for (int i = 0; i < _obstacles.length; i++) {
            _obstacles[i] = new Sprite(this);
        }
        _gift = new Effect[80];
        for (int i = 0; i < _gift.length; i++) {
            _gift[i] = new Effect(this);
        }
        levelController = new LevelBuilder(this);
    }

    /**
     * Resets scrolling, springs and the monkey, then builds the level for LevelNo. The two
     * background copies start side by side at 0 and mMaxX so together they cover two screen
     * widths.
     */
    final void SwtichLevel() {
        Bg1X = 0.0f;
        Bg2X = mMaxX;
        Bg3X = 0;
        Bg4X = mMaxX;
        // The three _bananaScal values return to 5 on every build. The level-win branch of
        // keyPressed sets them to 5 again after calling here.
        scene._bananaScal3 = 5.0f;
        scene._bananaScal2 = 5.0f;
        scene._bananaScal1 = 5.0f;
        // The monkey starts one frame width in from the left, at half the world height, 240 of
        // 480.
        _player.set(mImg_player[0].getWidth(), M.ChangeMaxY / 2.0f);
        // Levels 1–10, 11–15 and 16–20 use three builders. Any other LevelNo (0 or above 20)
        // builds no level, though the resets above still happen.
        switch (LevelNo) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Levels 1–10 and 11–15 return at once, while 16–20 break out of the switch.
                // Nothing follows the switch, so all three ranges end the method in the same way.
                levelController.buildLevels1To10();
                return;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                levelController.buildLevels11To15();
                return;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                levelController.buildLevels16To20();
                break;
        }
    }

    /**
     * Cuts two strips into equal cells: the font strip into ten images indexed 0 to 9, and the
     * power-bar fill into four. Cell i starts at i * width / n in integer maths. Example: a 205 px
     * font strip gives 20 px cells, and cell 9 starts at 1845 / 10 = 184 and ends at 204, so the
     * last column of the strip is never used.
     */
    private void loadFontAndPowerBar() {
        mTex_Font = new Image[10];
        mImg_PowerFill = new Image[4];
        Image fontStrip = loadImage("Font_Strip.png");
        for (int i = 0; i < mTex_Font.length; i++) {
            mTex_Font[i] = Image.createImage(fontStrip, i * fontStrip.getWidth() / mTex_Font.length, 0, fontStrip.getWidth() / mTex_Font.length, fontStrip.getHeight(), 0);
        }
        Image powerBarFill = loadImage("Power_Bar_Fill.png");
        for (int i = 0; i < mImg_PowerFill.length; i++) {
            mImg_PowerFill[i] = Image.createImage(powerBarFill, i * powerBarFill.getWidth() / mImg_PowerFill.length, 0, powerBarFill.getWidth() / mImg_PowerFill.length, powerBarFill.getHeight(), 0);
        }

    }

    /**
     * On the main menu, presses go to handleMenuPointer. On every other screen, the scene's
     * TouchEvent gets the touch with action 0 for a press, 1 for a drag and 2 for a release.
     */
    public final void pointerPressed(int x, int y) {
        if (M.GameScreen == 1) {
            handleMenuPointer(0, x, y);
        } else {
            scene.TouchEvent(0, x, y);
        }
    }

    /**
     * Drags always go to the scene, even on the main menu.
     */
    protected final void pointerDragged(int x, int y) {
        scene.TouchEvent(1, x, y);
    }

    public final void pointerReleased(int x, int y) {
        if (M.GameScreen == 1) {
            handleMenuPointer(2, x, y);
        } else {
            scene.TouchEvent(2, x, y);
        }
    }

    /**
     * In play or the demo, releasing a key raises vy to -4.5 if it was lower and clears
     * _isPlayerUp, which UP sets in keyPressed.
     */
    protected final void keyReleased(int keyCode) {
        if (M.GameScreen == 11 || M.GameScreen == 16) {
            if (_player.vy < -4.5f) {
                _player.vy = -4.5f;
            }
            _player._isPlayerUp = false;
        }
    }

    /**
     * Three passes: first by state, for states that take any key; then by raw key code; then by
     * game action. The negative codes are device soft keys.
     */
    protected final void keyPressed(int keyCode) {
        // getGameAction runs for every key, and only the first pass can return early. A key the
        // first pass lets through goes to both the raw key-code pass and the game-action pass, so
        // one press can act twice.
        int gameAction = getGameAction(keyCode);
        switch (M.GameScreen) {
            // State 10 holds a built level still until any key starts it. mMenuSel 0 removes the
            // enlarged pause button that state 11 draws when mMenuSel is 1.
            case 10:
                M.GameScreen = 11;
                mMenuSel = 0;
                return;
            case 16:
                // In the demo, a key pressed during a tutorial pause only ends the pause and is
                // consumed.
                if (this.scene._tutorialPause) {
                    this.scene._tutorialPause = false;
                    return;
                }
                break;
            // Any key on the splash opens the main menu with New Game highlighted.
            case 18:
                this.scene.initMenu();
                mMenuSel = 1;
                M.GameScreen = 1;
                return;
            // State 21 ignores every key.
            case 21:
                return;
            default:
                break;
        }
        switch (keyCode) {
            case -7:
                switch (M.GameScreen) {
                    case 1:
                        // Saves music and sound as 0 for on and 1 for off, then builds the exit
                        // configuration and passes it, with the MIDlet, to showAtEnd.
                        mDb.setMusicOn((M.musicOn ? 0 : 1) + "");
                        mDb.setSfxOn((M.soundOn ? 0 : 1) + "");
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");
                        new VservManager(midlet, configHashTable).showAtEnd();
                        return;
                    case 2:
                        // _gamePause means settings was opened from the pause menu, so back returns
                        // there. Otherwise the settings panel starts sliding out.
                        if (this.scene._gamePause) {
                            M.GameScreen = 6;
                            this.scene._gamePause = false;
                            break;
                        }
                        this.scene.moveMenu = true;
                        this.scene.update = 0.225f;
                        break;
                    case 3:
                    case 4:
                    case 16:
                    case 20:
                        // Back from help, world select or the about screen starts the panel
                        // sliding back with moveMenu and update 0.225. Back from the demo jumps
                        // straight to the menu. Either way New Game is highlighted.
                        if (M.GameScreen == 16) {
                            M.GameScreen = 1;
                            this.scene.initMenu();
                        } else {
                            this.scene.moveMenu = true;
                            this.scene.update = 0.225f;
                        }
                        mMenuSel = 1;
                        break;
                    case 5:
                        // Back from level select returns to world select and resets the menu
                        // animation through initMenu.
                        this.scene.initMenu();
                        M.GameScreen = 4;
                        break;
                    case 11:
                        // The soft key in play stops every player and opens pause with the
                        // level-select button highlighted. Resuming goes through state 10, and the
                        // play state's paint starts the background track again.
                        SoundStop();
                        M.GameScreen = 6;
                        mMenuSel = 1;
                        break;
                    // The shop returns to the screen that opened it. The -6 handler below sets
                    // _gameOver from state 8, _lvlWin from 12 and _gamePause from 6, and these tests undo
                    // that in the same order, clearing the flag, or a later shop visit from
                    // elsewhere would return to a stale screen. With no flag set, the shop goes
                    // back to the main menu.
                    case 13:
                        if (this.scene._gameOver) {
                            M.GameScreen = 8;
                            this.scene._gameOver = false;
                            break;
                        } else if (this.scene._lvlWin) {
                            M.GameScreen = 12;
                            this.scene._lvlWin = false;
                            break;
                        } else if (this.scene._gamePause) {
                            M.GameScreen = 6;
                            this.scene._gamePause = false;
                            break;
                        } else {
                            M.GameScreen = 1;
                            this.scene.initMenu();
                            break;
                        }
                    // Back from state 19 goes to the splash, state 18.
                    case 19:
                        M.GameScreen = 18;
                        break;
                }
                break;
            case -6:
                switch (M.GameScreen) {
                    // The -6 soft key opens the shop from world select, level select, pause, game
                    // over and level win. The last three each set their own return flag, which the
                    // -7 handler for state 13 reads and clears.
                    case 4:
                    case 5:
                        this.scene.initMenu();
                        M.GameScreen = 13;
                        mMenuSel = 1;
                        break;
                    case 6:
                        this.scene._gamePause = true;
                        this.scene.initMenu();
                        M.GameScreen = 13;
                        mMenuSel = 1;
                        break;
                    case 8:
                        this.scene._gameOver = true;
                        this.scene.initMenu();
                        M.GameScreen = 13;
                        mMenuSel = 1;
                        break;
                    case 12:
                        this.scene._lvlWin = true;
                        this.scene.initMenu();
                        M.GameScreen = 13;
                        mMenuSel = 1;
                        break;
                    case 19:
                        moregames("http://store.example/publisher/Example%20Studio/");
                        break;
                }
                break;
            // Key 4 uses one banana boost, only in play or demo and only while _player._laddu > 0.
            // Using it clears _isLadduPowerOn so the next level does not refill it.
            case KEY_NUM4:
                if (M.GameScreen == 11 || M.GameScreen == 16) {
                    if (_player._laddu > 0) {
                        _player._laddu--;
                        _player._isBoost = true;
                        _isLadduPowerOn = false;
                        if (M.GameScreen == 16) {
                            this.scene._tutorialPause = false;
                        }
                        _player.vx = 5.0f;
                        SoundPlay(2);
                    }
                    break;
                }
                break;
            case KEY_NUM5:
                if (M.GameScreen == 11 || M.GameScreen == 16) {
                    // The candy and the juice take effect by setting the player's flag and zeroing
                    // scene.powerCount. Clearing the bought flag makes each purchase usable once.
                    if (_isCandyPowerOn) {
                        _player._isCandy = true;
                        if (M.GameScreen == 16) {
                            this.scene._tutorialPause = false;
                        }
                        _isCandyPowerOn = false;
                        this.scene.powerCount = 0;
                        SoundPlay(2);
                    }
                    break;
                }
                break;
            case KEY_NUM6:
                if (M.GameScreen == 11 || M.GameScreen == 16) {
                    if (_isCakePowerOn) {
                        _player._isCake = true;
                        _isCakePowerOn = false;
                        if (M.GameScreen == 16) {
                            this.scene._tutorialPause = false;
                        }
                        this.scene.powerCount = 0;
                        // Each cake use halves both limits, e.g. 20 → 10. _isCakePowerOn is cleared,
                        // so one purchase halves once.
                        GAME_SPPEED /= 2.0f;
                        M.BGSPEED /= 2.0f;
                        SoundPlay(2);
                    }
                    break;
                }
                break;
            case KEY_NUM7:
                if (M.GameScreen == 11 || M.GameScreen == 16) {
                    if (_isJuicePowerOn) {
                        _player._isJuice = true;
                        _isJuicePowerOn = false;
                        // Unlike keys 4 to 6, the juice clears _tutorialPause in both play and
                        // demo.
                        this.scene._tutorialPause = false;
                        this.scene.powerCount = 0;
                        SoundPlay(2);
                    }
                    break;
                }
                break;
        }
        switch (gameAction) {
            case UP:
                switch (M.GameScreen) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    // Settings has two rows. UP from row 1 wraps to row 2, and from row 2 it goes
                    // to row 1.
                    case 2:
                        mMenuSel--;
                        if (mMenuSel <= 0) {
                            mMenuSel = 2;
                            return;
                        }
                        break;
                    // Level select moves up one row of three. Slots 4–6 go to 1–3 and 7–10 go to
                    // 4–7. From 1–3 the jump is undone, so the slot stays. Only mMenuSel 0 wraps
                    // to 10: 0 - 3 + 3 is still 0.
                    case 5:
                        mMenuSel -= 3;
                        if (mMenuSel <= 0) {
                            mMenuSel += 3;
                            if (mMenuSel <= 0) {
                                mMenuSel = 10;
                                return;
                            }
                        }
                        break;
                    case 11:
                    case 16:
                        // UP in play or the demo, unless the level is already won, lowers vy to
                        // 4.5 if it was higher and sets _isPlayerUp until keyReleased clears it.
                        if (!_player._isPlayerWin) {
                            if (_player.vy > 4.5f) {
                                _player.vy = 4.5f;
                            }
                            _player._isPlayerUp = true;
                        }
                        return;
                    case 13:
                        handleShopKey(gameAction);
                        return;
                    default:
                        break;
                }
                return;
            case LEFT:
                switch (M.GameScreen) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    case 4:
                        // Each world step moves worldFirstLevel by 10 and WorldofLevels by 1
                        // together, so they stay in step. LEFT works only while worldFirstLevel > 1
                        // and RIGHT only while worldFirstLevel < 20; paint shows the arrows with the
                        // same bounds.
                        if (this.scene.worldFirstLevel > 1) {
                            this.scene.worldFirstLevel -= 10;
                            this.scene.leftPress = true;
                            this.scene.update = 0.225f;
                            this.scene.showArrows = false;
                            this.scene.moveWorld = true;
                            WorldofLevels--;
                            return;
                        }
                        break;
                    // LEFT in level select steps back one slot, wrapping from 1 to 10.
                    case 5:
                        mMenuSel--;
                        if (mMenuSel <= 0) {
                            mMenuSel = 10;
                            return;
                        }
                        break;
                    // LEFT on the pause, game-over, win and demo-failed screens steps back with
                    // wrap. From 1 it wraps to 2 on the two-button states 8, 9 and 22, and to 3 on
                    // states 6 and 12.
                    case 6:
                    case 8:
                    case 9:
                    case 12:
                    case 22:
                        mMenuSel--;
                        if (mMenuSel <= 0) {
                            if (M.GameScreen == 8 || M.GameScreen == 22 || M.GameScreen == 9) {
                                mMenuSel = 2;
                                return;
                            } else {
                                mMenuSel = 3;
                            }
                        }
                        break;
                    case 13:
                        handleShopKey(gameAction);
                        return;
                    default:
                        break;
                }
                return;
            case RIGHT:
                switch (M.GameScreen) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    case 4:
                        if (this.scene.worldFirstLevel < 20) {
                            this.scene.worldFirstLevel += 10;
                            this.scene.rightPress = true;
                            this.scene.update = 0.225f;
                            this.scene.showArrows = false;
                            this.scene.moveWorld = true;
                            WorldofLevels++;
                            return;
                        } else {
                            return;
                        }
                    // RIGHT in level select steps forward one slot, wrapping from 10 to 1.
                    case 5:
                        mMenuSel++;
                        if (mMenuSel > 10) {
                            mMenuSel = 1;
                            return;
                        } else {
                            return;
                        }
                    case 6:
                    case 8:
                    case 9:
                    case 12:
                    case 22:
                        // RIGHT wraps 3 back to 1 on the two-button states and 4 back to 1 on the
                        // three-button states 6 and 12.
                        mMenuSel++;
                        if (M.GameScreen == 8 || M.GameScreen == 22 || M.GameScreen == 9) {
                            if (mMenuSel > 2) {
                                mMenuSel = 1;
                                return;
                            }
                        } else if (mMenuSel > 3) {
                            mMenuSel = 1;
                        }
                        break;
                    case 13:
                        handleShopKey(gameAction);
                        return;
                    default:
                        break;
                }
                return;
            case DOWN:
                switch (M.GameScreen) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    // DOWN in settings steps to the next row, wrapping from 2 to 1.
                    case 2:
                        mMenuSel++;
                        if (mMenuSel > 2) {
                            mMenuSel = 1;
                            return;
                        } else {
                            return;
                        }
                    // DOWN in level select moves down a row: 1–3 go to 4–6 and 4–6 to 7–9. 7 goes
                    // to 10, since 10 is not above the limit. 8 to 10 stay put, because the +3 is
                    // undone; for example 8 becomes 11 and then 8 again.
                    case 5:
                        mMenuSel += 3;
                        if (mMenuSel > 10) {
                            mMenuSel -= 3;
                            if (mMenuSel > 10) {
                                mMenuSel = 1;
                                return;
                            }
                        }
                        break;
                    case 13:
                        handleShopKey(gameAction);
                        break;
                }
                return;
            case FIRE:
                switch (M.GameScreen) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    case 2:
                        // FIRE in settings toggles music on row 1 and sound on any other row. The
                        // new value lives only in M until an exit path stores it.
                        if (mMenuSel == 1) {
                            if (M.musicOn) {
                                M.musicOn = false;
                                return;
                            } else {
                                M.musicOn = true;
                                return;
                            }
                        }
                        if (M.soundOn) {
                            M.soundOn = false;
                            return;
                        } else {
                            M.soundOn = true;
                            return;
                        }
                    case 4:
                        // World 0 always opens level select. The second world opens once
                        // unlockLevel > 10 or isUnlock[10] is 1; the third has no levels.
                        if (WorldofLevels == 0) {
                            M.GameScreen = 5;
                            mMenuSel = 1;
                        }
                        if (WorldofLevels == 1 && (unlockLevel > 10 || isUnlock[10] == 1)) {
                            M.GameScreen = 5;
                            mMenuSel = 1;
                            return;
                        }
                        break;
                    case 5:
                        // Example: world 1 and slot 3 give LevelNo 13, which opens if unlockLevel
                        // is at least 13 or isUnlock[12] is 1. A refused press still leaves
                        // LevelNo set to the refused level.
                        LevelNo = WorldofLevels * 10 + mMenuSel;
                        if (LevelNo <= unlockLevel || isUnlock[WorldofLevels * 10 + mMenuSel - 1] == 1) {
                            SwtichLevel();
                            M.GameScreen = 10;
                            return;
                        }
                        break;
                    // Pause menu. 1 opens level select. 2 opens settings with _gamePause set so back
                    // returns here. 3 resumes via state 10 and clears the shop return flags.
                    case 6:
                        switch (mMenuSel) {
                            case 1:
                                M.GameScreen = 5;
                                return;
                            case 2:
                                scene._gamePause = true;
                                M.GameScreen = 2;
                                return;
                            case 3:
                                M.GameScreen = 10;
                                scene._lvlWin = false;
                                scene._gameOver = false;
                                scene._gamePause = false;
                                // Resuming restarts the looping background only when music is on;
                                // otherwise every player is stopped.
                                if (M.musicOn) {
                                    BgSoundPlay(0);
                                    return;
                                } else {
                                    SoundStop();
                                    break;
                                }
                            default:
                                break;
                        }
                        return;
                    case 8:
                    case 22:
                        // States 8 and 22 share two buttons. In 22 (the demo's end screen)
                        // both choices clear every bought boost; in 8 they keep them.
                        // Item 1 leaves: to the menu from 22, to level select from 8.
                        // Item 2 retries: the demo restarts at state 16, a level
                        // restarts through SwtichLevel.
                        if (mMenuSel == 1) {
                            if (M.GameScreen == 22) {
                                M.GameScreen = 1;
                                scene.initMenu();
                                _isCakePowerOn = false;
                                _isLadduPowerOn = false;
                                _isJuicePowerOn = false;
                                _isCandyPowerOn = false;
                            } else {
                                M.GameScreen = 5;
                            }
                        } else {
                            if (M.GameScreen == 22) {
                                // The demo retry resets obstacles, gifts and the monkey, the same
                                // steps the menu's demo button takes in the opposite order.
                                scene.setObstacles();
                                scene.setGift();
                                _player.set(mImg_player[0].getWidth(), M.ChangeMaxY / 2.0f);
                                M.GameScreen = 16;
                                _isCakePowerOn = false;
                                _isLadduPowerOn = false;
                                _isJuicePowerOn = false;
                                _isCandyPowerOn = false;
                            } else {
                                SwtichLevel();
                                M.GameScreen = 10;
                            }
                            break;
                        }
                        return;
                    case 9:
                    case 12:
                        // Item 1 goes to level select. 2 replays and 3 advances LevelNo.
                        // Both then go to state 10 with springs reset to 5 and the shop return
                        // flags cleared.
                        switch (mMenuSel) {
                            case 1:
                                M.GameScreen = 5;
                                return;
                            case 2:
                                SwtichLevel();
                                break;
                            case 3:
                                LevelNo++;
                                SwtichLevel();
                                // The laddu charges go back to 4 only while a bought laddu is
                                // still unused (_isLadduPowerOn); otherwise they are set to 0.
                                if (_isLadduPowerOn) {
                                    _player._laddu = 4;
                                    break;
                                } else {
                                    _player._laddu = 0;
                                    break;
                                }
                            default:
                                return;
                        }
                        M.GameScreen = 10;
                        scene._bananaScal3 = 5.0f;
                        scene._bananaScal2 = 5.0f;
                        scene._bananaScal1 = 5.0f;
                        scene._lvlWin = false;
                        scene._gameOver = false;
                        scene._gamePause = false;
                        break;
                    case 13:
                        handleShopKey(gameAction);
                        return;
                    case 23:
                        // Closing the shop message returns to the shop. The highlight goes on row
                        // 1 for pages 0 and 1 and on 2 for the last page, as handleShopKey leaves
                        // it.
                        M.GameScreen = 13;
                        if (this.scene.move < 2) {
                            mMenuSel = 1;
                            return;
                        } else {
                            mMenuSel = 2;
                            return;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the canvas, draws the current state's screen, then runs one step of the logic for
     * whatever state M.GameScreen holds after drawing. drawImg and drawImgScale take small
     * fractional positions, and DrawTexture is given world coordinates such as M.ChangeMaxY / 2.
     * The scrolling layers are drawn directly at pixel offsets with drawImage and LEFT | VCENTER
     * anchors.
     */
    public final void paint(Graphics graphics) {
        // White behind the intro logo and black behind every other screen, filled over the whole
        // canvas before anything is drawn.
        if (M.GameScreen == 0) {
            graphics.setColor(255, 255, 255);
        } else {
            graphics.setColor(0, 0, 0);
        }

        graphics.fillRect(0, 0, getWidth(), getHeight());

        if (this.scene != null) {
            Graphics gfx2 = graphics;
            Game sc1 = scene;
            switch (M.GameScreen) {
                case 0:
                    sc1.drawImg(gfx2, sc1.mGR.mTex_Logo, 0.0f, 0.0f);
                    // Switches to state 19 once Counter passes 80, about 82 paints or 2.7 s at
                    // 33 ms each.
                    if (sc1.Counter > 80) {
                        M.GameScreen = 19;
                        sc1.Counter = 0;
                    }
                    sc1.Counter++;
                    break;
                case 1:
                    // Main menu: the factory panel sits at MenuX, and the help or settings panel
                    // is drawn 1.7 to its right while it slides. The seven buttons and the
                    // highlight appear only while neither of those panels is showing.
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_Factory, sc1._menuScal, sc1.MenuX, 0.0f);
                    if (sc1.moveHelp) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_helpScreen, sc1._helpScal, sc1.MenuX + 1.7f, 0.0f);
                    }
                    if (sc1.moveSetting) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Factory2, sc1._settingBgScale, sc1.MenuX + 1.7f, 0.0f);
                    }
                    if (!sc1.moveHelp && !sc1.moveSetting) {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_newGame, -0.745f, 0.2f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_Setting, -0.745f, -0.02f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_help, -0.745f, -0.28f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_DemoBtn, 0.745f, 0.21f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_about, 0.745f, -0.02f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_Rate, 0.75f, -0.28f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_ExitBox, 0.8f, -0.87f);
                        sc1.drawImg(gfx2, sc1.mGR.mImg_cross, 0.8f, -0.87f);
                        // The selected button is drawn again at 1.2 scale over its normal copy,
                        // with mImg_Sel beside it. Item 7 draws the exit box and an enlarged
                        // cross.
                        switch (sc1.mGR.mMenuSel) {
                            case 1:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_newGame, 1.2f, -0.74f, 0.2f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.81f, 0.2f);
                                break;
                            case 2:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Setting, 1.2f, -0.74f, -0.02f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.81f, -0.02f);
                                break;
                            case 3:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_help, 1.2f, -0.74f, -0.28f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.82f, -0.28f);
                                break;
                            case 4:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_DemoBtn, 1.2f, 0.68f, 0.21f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, 0.78f, 0.2f);
                                break;
                            case 5:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_about, 1.2f, 0.685f, -0.02f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, 0.78f, -0.02f);
                                break;
                            case 6:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Rate, 1.2f, 0.69f, -0.28f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, 0.75f, -0.28f);
                                break;
                            case 7:
                                sc1.drawImg(gfx2, sc1.mGR.mImg_ExitBox, 0.8f, -0.87f);
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_cross, 1.2f, 0.8f, -0.87f);
                                break;
                        }
                    }
                    break;
                case 2:
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    // When settings was opened from pause, its panel is drawn still at the centre.
                    // Opened from the menu, it slides in beside the factory panel.
                    if (sc1._gamePause) {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_Factory2, 0.0f, 0.0f);
                    } else {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Factory2, sc1._settingBgScale, sc1.MenuX + 1.7f, 0.0f);
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Factory, sc1._menuScal, sc1.MenuX, 0.0f);
                    }
                    // Settings icons are drawn only after the panel has stopped (update ≤
                    // 0) and while it is not closing (moveMenu).
                    if (sc1.update <= 0.0f && !sc1.moveMenu) {
                        switch (sc1.mGR.mMenuSel) {
                            case 1:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_music, 1.2f, -0.3f, 0.1f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.42f, 0.1f);
                                break;
                            case 2:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Sound, 1.2f, -0.3f, -0.16f);
                                sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.42f, -0.16f);
                                break;
                        }
                        if (sc1.mGR.mMenuSel != 1) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_music, -0.3f, 0.1f);
                        }
                        if (!M.musicOn) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_cross, -0.3f, 0.1f);
                        }
                        if (sc1.mGR.mMenuSel != 2) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sound, -0.3f, -0.16f);
                        }
                        if (!M.soundOn) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_cross, -0.3f, -0.16f);
                        }
                    }
                    sc1.DrawBackBtn(gfx2);
                    break;
                case 3:
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_helpScreen, sc1._helpScal, sc1.MenuX + 1.7f, 0.0f);
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_Factory, sc1._menuScal, sc1.MenuX, 0.0f);
                    sc1.DrawBackBtn(gfx2);
                    break;
                case 4:
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.DrawShop(gfx2);
                    // Each world card is drawn only while its x lies within ±1.1; outside that
                    // range it is skipped.
                    if (sc1._worldX > -1.1f && sc1._worldX < 1.1f) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_WorldUnlock[0], sc1._worldScale1, sc1._worldX, 0.0f);
                    }
                    if (sc1._worldX1 > -1.1f && sc1._worldX1 < 1.1f) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_WorldUnlock[1], sc1._worldScale2, sc1._worldX1, 0.0f);
                        if (sc1.mGR.unlockLevel <= 10 && sc1.mGR.isUnlock[10] == 0) {
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_WorldLock, sc1._worldScale2 - 0.04f, sc1._worldX1 + 0.08f, 0.0f);
                        }
                    }
                    if (sc1._worldX2 > -1.1f && sc1._worldX2 < 1.1f) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_WorldUnlock[2], sc1._worldScale3, sc1._worldX2, 0.0f);
                    }
                    if (sc1.worldFirstLevel > 1) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Button[1], sc1._btnScaleLeft, -0.85f, 0.0f);
                    }
                    if (sc1.worldFirstLevel < 20) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Button[0], sc1._btnScaleRight, 0.75f, 0.0f);
                    }
                    sc1.DrawBackBtn(gfx2);
                    break;
                case 5:
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.DrawShop(gfx2);
                    // Top grid: slots 0–5 in three columns and two rows, column i % 3 and row i /
                    // 3 in integer division. Slot 4 therefore sits at x = 0.0, y = 0.03. A slot
                    // shows the lock when unlockLevel is no more than its level index and isUnlock
                    // is not 1.
                    for (int i = 0; i < 6; i++) {
                        if (sc1.mGR.unlockLevel <= i + sc1.mGR.WorldofLevels * 10 && sc1.mGR.isUnlock[i + sc1.mGR.WorldofLevels * 10] != 1) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_LevelLock[1], -0.5f + i % 3 * 0.5f, 0.38f - i / 3 * 0.35f);
                        } else {
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_LevelLock[0], sc1._lvlSelected == i ? 1.2f : 1.0f, -0.5f + i % 3 * 0.5f, 0.38f - i / 3 * 0.35f);
                        }
                        // Three empty banana icons first, then as many lit icons as
                        // mLevelBanana holds, drawn over them.
                        for (int i1 = 0; i1 < 3; i1++) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_BananaLevel[0], -0.58f + i % 3 * 0.5f + i1 * 0.1f, 0.33f - i / 3 * 0.35f);
                        }
                        for (int i1 = 0; i1 < sc1.mGR.mLevelBanana[i + sc1.mGR.WorldofLevels * 10]; i1++) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_BananaLevel[1], -0.58f + i % 3 * 0.5f + i1 * 0.1f, 0.33f - i / 3 * 0.35f);
                        }
                    }
                    // Bottom row: slots 6–9 in four columns 0.44 apart. A slot opens when
                    // unlockLevel exceeds its index; for example, level 7 of world 0 (index 6)
                    // needs unlockLevel 7 or more.
                    for (int i = 0; i < 4; i++) {
                        if (sc1.mGR.unlockLevel > i + 6 + sc1.mGR.WorldofLevels * 10) {
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_LevelLock[0], sc1._lvlSelected == i + 6 ? 1.2f : 1.0f, -0.65f + i % 4 * 0.44f, -0.35f - i / 4 * 0.35f);
                        } else {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_LevelLock[1], -0.65f + i % 4 * 0.44f, -0.35f - i / 4 * 0.35f);
                        }
                        for (int i1 = 0; i1 < 3; i1++) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_BananaLevel[0], -0.73f + i % 4 * 0.44f + i1 * 0.1f, -0.42f - i / 4 * 0.5f);
                        }
                        for (int i1 = 0; i1 < sc1.mGR.mLevelBanana[i + 6 + sc1.mGR.WorldofLevels * 10]; i1++) {
                            sc1.drawImg(gfx2, sc1.mGR.mImg_BananaLevel[1], -0.73f + i % 4 * 0.44f + i1 * 0.1f, -0.42f - i / 4 * 0.5f);
                        }
                    }
                    // The marker follows mMenuSel: 1–6 on the top grid and 7–10 along the bottom
                    // row. For example, 9 is drawn at x = -0.75 + 2 × 0.44 = 0.13, y = -0.35.
                    if (sc1.mGR.mMenuSel < 7 && sc1.mGR.mMenuSel != 0) {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.6f + (sc1.mGR.mMenuSel - 1) % 3 * 0.5f, 0.38f - (sc1.mGR.mMenuSel - 1) / 3 * 0.35f);
                    } else {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.75f + (sc1.mGR.mMenuSel - 7) % 4 * 0.44f, -0.35f - (sc1.mGR.mMenuSel - 7) / 4 * 0.35f);
                    }
                    sc1.DrawBackBtn(gfx2);
                    break;
                case 6:
                    // Pause draws a still background frame, the pause panel and three buttons,
                    // with the selected one enlarged.
                    sc1.drawImg(gfx2, sc1.mGR.mImg_bgScroll[0], 0.0f, 0.0f);
                    sc1.DrawShop(gfx2);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Congratulation, 0.0f, -0.02f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_PauseScreen, 0.02f, -0.1f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_MenuBtn, -0.37f, -0.25f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_SettingBtn, 0.08f, -0.31f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Continue, 0.49f, -0.25f);
                    switch (sc1.mGR.mMenuSel) {
                        case 1:
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.25f);
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.49f, -0.25f);
                            break;
                        case 2:
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_SettingBtn, 1.2f, 0.08f, -0.31f);
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.02f, -0.31f);
                            break;
                        case 3:
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_Continue, 1.2f, 0.49f, -0.25f);
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, 0.35f, -0.25f);
                            break;
                    }
                    // The border strips show on pause only once a level has been chosen, and the
                    // top strip is made by rotating the bottom one during the paint.
                    if (sc1.mGR.LevelNo > 10) {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_forGround1, 0.0f, -1.0f + sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                        sc1.drawImg(gfx2, rotateImage(sc1.mGR.mImg_forGround1, 180.0f), 0.0f, 1.0f - sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                    } else if (sc1.mGR.LevelNo > 0) {
                        sc1.drawImg(gfx2, sc1.mGR.mImg_forGround1, 0.0f, -1.0f + sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                        sc1.drawImg(gfx2, rotateImage(sc1.mGR.mImg_forGround1, 180.0f), 0.0f, 1.0f - sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                    }
                    break;
                case 7:
                case 10:
                case 11:
                    // gameCount advances every paint; _obstacleAniCount every 4th, about 7.5 times per
                    // second.
                    sc1.gameCount++;
                    if (sc1.gameCount % 4 == 0) {
                        sc1._obstacleAniCount++;
                    }
                    if (sc1.mGR.LevelNo > 10) {
                        if (sc1.mGR.Bg1X < sc1.mGR.mMaxX) {
                            // Two copies of the background are drawn whenever their left
                            // edge is still on screen, so one follows the other while the
                            // offsets move.
                            gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg1X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                        }
                        if (sc1.mGR.Bg2X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg2X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                        }
                    } else if (sc1.mGR.LevelNo > 0) {
                        if (sc1.mGR.Bg1X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg1X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                        }
                        if (sc1.mGR.Bg2X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg2X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                        }
                    }
                    // Obstacles and gifts are drawn under the monkey, and the border strips after
                    // it, so the strips cover anything at the top and bottom edges.
                    sc1.DrawObstacles(gfx2);
                    sc1.DrawGift(gfx2);
                    // The launch pad is drawn while its x lies between -200 and 900 world units,
                    // and the banner while completeX lies between -200 and 1000.
                    if (sc1.mGR._player._launchPadX > -200.0f && sc1.mGR._player._launchPadX < M.ChangeMaxX + 100.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Launchpad, sc1.mGR._player._launchPadX, sc1.mGR._player._launchPadY);
                    }
                    if (sc1.mGR.completeX > -200.0f && sc1.mGR.completeX < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_MissionComplete, sc1.mGR.completeX, M.ChangeMaxY / 2.0f);
                    }
                    // State 7 advances _playerDieAniCount every second paint and cycles the
                    // four spark images around the monkey.
                    if (M.GameScreen == 7) {
                        if (sc1.gameCount % 2 == 0) {
                            sc1.mGR._player._playerDieAniCount++;
                        }
                        if (sc1.mGR._player._playerTouchUp) {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_player[sc1.mGR._player._playerCollisionImage], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_spark[sc1.mGR._player._playerDieAniCount % sc1.mGR.mImg_spark.length], sc1.mGR._player._playerX - sc1.mGR.mImg_player[0].getWidth() / 2, sc1.mGR._player._playerY - sc1.mGR.mImg_player[0].getHeight() / 2);
                        } else if (sc1.mGR._player._playerTouchObj) {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_player[sc1.mGR._player._playerCollisionImage], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_spark[sc1.mGR._player._playerDieAniCount % sc1.mGR.mImg_spark.length], sc1.mGR._player._playerX - sc1.mGR.mImg_player[0].getWidth() / 2, sc1.mGR._player._playerY - sc1.mGR.mImg_player[0].getHeight() / 2);
                        }
                    } else if (sc1.mGR._player._isJuice) {
                        // Monkey sprite by priority: state 7 _playerTouchUp or _playerTouchObj,
                        // then _isJuice, then _isCake, then the default frames.
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_playerTrans[sc1.playerCount % sc1.mGR.mImg_playerTrans.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    } else if (sc1.mGR._player._isCake) {
                        if (sc1.mGR._player._isJuice) {
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_playerTrans[sc1.playerCount % sc1.mGR.mImg_playerTrans.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                        } else {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_playerMota[sc1.playerCount % sc1.mGR.mImg_playerMota.length], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                        }
                    } else {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_player[sc1.playerCount % sc1.mGR.mImg_player.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    }
                    // While _playerBlinck, the default frame is drawn on top on every
                    // other aniCount.
                    if (sc1.mGR._player._playerBlinck && sc1.mGR._player.aniCount % 2 == 0) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_player[sc1.playerCount % sc1.mGR.mImg_player.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    }
                    if (sc1.mGR.LevelNo > 10) {
                        if (sc1.mGR.Bg3X < sc1.mGR.mMaxX) {
                            // With anchor VCENTER at mMaxY - h/4, the
                            // bottom border shows 3/4 of its height: for h =
                            // 120, center at 30 px above the edge, 90 px
                            // visible. The rotated copy mirrors this at the top.
                            gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg3X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                            gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg3X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        }
                        if (sc1.mGR.Bg4X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg4X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                            gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg4X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        }
                    } else if (sc1.mGR.LevelNo > 0) {
                        if (sc1.mGR.Bg3X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg3X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                            gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg3X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        }
                        if (sc1.mGR.Bg4X < sc1.mGR.mMaxX) {
                            gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg4X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                            gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg4X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        }
                    }
                    // The pause button in the corner, drawn again at 1.2 scale when mMenuSel is 1.
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Pause, 0.82f, -0.88f);
                    if (sc1.mGR.mMenuSel == 1) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Pause, 1.2f, 0.82f, -0.88f);
                    }
                    sc1.DrawPowerPanel(gfx2);
                    // This runs on every paint in state 11. start() on a player
                    // that is already started returns at once. Once the player has
                    // been stopped (and sits in PREFETCHED), the next paint
                    // rebuilds and restarts it. SoundStop before pause
                    // therefore only silences it until play resumes.
                    if (M.GameScreen == 11) {
                        sc1.mGR.BgSoundPlay(0);
                    }
                    break;
                case 8:
                case 22:
                    // Game over (8) and demo failed (22) share this screen with two buttons. Only
                    // state 8 also calls DrawShop.
                    sc1.drawImg(gfx2, sc1.mGR.mImg_bgScroll[0], 0.0f, 0.0f);
                    if (M.GameScreen == 8) {
                        sc1.DrawShop(gfx2);
                    }
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Congratulation, 0.0f, -0.02f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_LevelFailed, 0.02f, -0.1f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_MenuBtn, -0.37f, -0.25f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_RepeatBtn, 0.08f, -0.31f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_forGround1, 0.0f, -1.0f + sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                    sc1.drawImg(gfx2, rotateImage(sc1.mGR.mImg_forGround1, 180.0f), 0.0f, 1.0f - sc1.mGR.mImg_forGround1.getHeight() / 4 / sc1.mGR.TY);
                    switch (sc1.mGR.mMenuSel) {
                        case 1:
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.25f);
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.49f, -0.25f);
                            break;
                        case 2:
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_RepeatBtn, 1.2f, 0.08f, -0.31f);
                            sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.02f, -0.31f);
                            break;
                    }
                    break;
                case 9:
                case 12:
                    sc1.DrawLevelWin(gfx2);
                    break;
                case 13:
                case 23:
                    // Centres the banana total: number of digits × font cell width / 2, in integer
                    // maths. Example: 125 bananas with 20 px cells start 30 px left of XPos(0.04).
                    float textWidth = (_noOfBanana + "").length() * sc1.mGR.mTex_Font[0].getWidth() / 2;
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_TotalBanana, 0.0f, 0.9f);
                    sc1.drawNumber(gfx2, _noOfBanana, sc1.XPos(0.04f) - textWidth, sc1.YPos(0.8f));
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_ShopItem[0], sc1._shopScale1, sc1._shopX1, 0.1f);
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_ShopItem[1], sc1._shopScale2, sc1._shopX2, 0.1f);
                    sc1.drawImgScale(gfx2, sc1.mGR.mImg_ShopItem[2], sc1._shopScale3, sc1._shopX3, 0.1f);
                    // Page items are drawn only once a slide has stopped (update at or below 0).
                    // Page 1 shows the juice and two lock icons, page 2 the gift icon.
                    if (sc1.update <= 0.0f) {
                        switch (sc1.move) {
                            case 0:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Laddu[0], sc1._ladduScale, -0.475f, 0.295f);
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Candy[0], sc1._candyScale, -0.5f, 0.1f);
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Cake[0], sc1._cakeScale, -0.5f, -0.09f);
                                break;
                            case 1:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_Juice[0], sc1._ladduScale, -0.61f, 0.31f);
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_LockOn, sc1._candyScale, -0.61f, 0.1f);
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_LockOn, sc1._cakeScale, -0.61f, -0.1f);
                                break;
                            case 2:
                                sc1.drawImgScale(gfx2, sc1.mGR.mImg_GiftOn, sc1._freeCoinScale, -0.585f, 0.11f);
                                break;
                        }
                        // The row marker is hidden while the message box is up.
                        if (M.GameScreen != 23) {
                            switch (sc1.mGR.mMenuSel) {
                                case 1:
                                    sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.68f, 0.3f);
                                    break;
                                case 2:
                                    sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.68f, 0.1f);
                                    break;
                                case 3:
                                    sc1.drawImg(gfx2, sc1.mGR.mImg_Sel, -0.68f, -0.1f);
                                    break;
                            }
                        }
                    }
                    // The arrows show only toward pages that exist: left from page 1 onward, right
                    // up to page 1.
                    if (sc1.move > 0) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Button[1], sc1._btnScaleLeft, -0.75f, -0.45f);
                    }
                    if (sc1.move < 2) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_Button[0], sc1._btnScaleRight, 0.75f, -0.45f);
                    }
                    if (M.GameScreen == 23) {
                        // message box with a single button
                        // Message box drawn over the shop, with a title band, a lower band and
                        // one centered button holding BtnStr.
                        // Band height is mMaxY / 6 - 30. Example: a 320 px screen gives
                        // 23, so the box starts at y = 120 and is 46 px tall. Below 180 px of
                        // height the value is 0 or less and fillRect draws nothing.
                        int overlayHeight = sc1.mGR.mMaxY / 6 - 30;
                        int overlayWidth = sc1.mGR.mMaxX - 40;
                        gfx2.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        gfx2.setColor(128, 128, 128);
                        gfx2.fillRect(20, sc1.mGR.mMaxY / 2 - 40, overlayWidth, overlayHeight + 5);
                        gfx2.setColor(192, 192, 192);
                        gfx2.fillRect(20, sc1.mGR.mMaxY / 2 - 35 + overlayHeight, overlayWidth, overlayHeight - 5);
                        gfx2.setColor(255, 255, 255);
                        gfx2.drawRect(20, sc1.mGR.mMaxY / 2 - 40, overlayWidth, overlayHeight * 2);
                        gfx2.drawString(sc1.Alertmsg, 30, sc1.mGR.mMaxY / 2 - 25, 0);
                        // The button is mMaxX / 6 wide and centered. Example: 240 px
                        // gives a 40 px button at x = 100, highlighted when mMenuSel is 1.
                        int buttonY = sc1.mGR.mMaxY / 2 - 35 + overlayHeight + 4;
                        int buttonWidth = sc1.mGR.mMaxX / 6;
                        gfx2.setColor(221, 221, 221);
                        gfx2.fillRect(sc1.mGR.mMaxX / 2 - buttonWidth / 2, buttonY, buttonWidth, overlayHeight / 2);
                        gfx2.setColor(221, 211, 21);
                        switch (sc1.mGR.mMenuSel) {
                            case 1:
                                gfx2.fillRect(sc1.mGR.mMaxX / 2 - buttonWidth / 2, buttonY, buttonWidth, overlayHeight / 2);
                                break;
                        }
                        gfx2.setColor(0, 0, 0);
                        gfx2.drawRect(sc1.mGR.mMaxX / 2 - buttonWidth / 2, buttonY, buttonWidth, overlayHeight / 2);
                        gfx2.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        gfx2.setColor(0, 0, 0);
                        gfx2.drawString(sc1.BtnStr, sc1.mGR.mMaxX / 2 - buttonWidth / 2 + 13, buttonY, 0);
                    }
                    sc1.DrawBackBtn(gfx2);
                    break;
                case 16:
                    // Demo state counters: _obstacleAniCount every 4th paint, playerCount every 3rd.
                    sc1.Counter++;
                    if (sc1.Counter % 4 == 0) {
                        sc1._obstacleAniCount++;
                    }
                    if (sc1.Counter % 3 == 0) {
                        sc1.playerCount++;
                    }
                    if (sc1.mGR.Bg1X < sc1.mGR.mMaxX) {
                        gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg1X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                    }
                    if (sc1.mGR.Bg2X < sc1.mGR.mMaxX) {
                        gfx2.drawImage(sc1.mGR.mImg_bgScroll[0], (int) sc1.mGR.Bg2X, sc1.YPos(0.0f), Graphics.LEFT | Graphics.VCENTER);
                    }
                    // The demo uses its own obstacle and gift drawing, plus four caption boards,
                    // each drawn while its x lies within -200 to 1000.
                    sc1.DrawObstaclesTutorial(gfx2);
                    sc1.DrawGiftTutorial(gfx2);
                    if (sc1.msg1X > -200.0f && sc1.msg1X < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Tutorialpatti, sc1.msg1X, M.ChangeMaxY / 2.0f);
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_TutorialText[0], sc1.msg1X, M.ChangeMaxY / 2.0f);
                    }
                    if (sc1.msg2X > -200.0f && sc1.msg2X < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Tutorialpatti, sc1.msg2X, M.ChangeMaxY / 2.0f);
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_TutorialText[1], sc1.msg2X, M.ChangeMaxY / 2.0f);
                    }
                    if (sc1.msg3X > -200.0f && sc1.msg3X < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Tutorialpatti, sc1.msg3X, M.ChangeMaxY / 2.0f);
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_TutorialText[2], sc1.msg3X, M.ChangeMaxY / 2.0f);
                    }
                    if (sc1.msg4X > -200.0f && sc1.msg4X < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Tutorialpatti, sc1.msg4X, M.ChangeMaxY / 2.0f);
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_TutorialText[3], sc1.msg4X, M.ChangeMaxY / 2.0f);
                    }

                    // In the demo, the launch pad is drawn only while its x is below M.ChangeMaxX
                    // / 4, which is 200.
                    if (sc1.mGR._player._launchPadX > -200.0f && sc1.mGR._player._launchPadX < M.ChangeMaxX / 4.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_Launchpad, sc1.mGR._player._launchPadX, sc1.mGR._player._launchPadY);
                    }
                    if (sc1.mGR.completeX > -200.0f && sc1.mGR.completeX < M.ChangeMaxX + 200.0f) {
                        sc1.DrawTexture(gfx2, sc1.mGR.mImg_MissionComplete, sc1.mGR.completeX, M.ChangeMaxY / 2.0f);
                    }

                    if (M.GameScreen == 7) {
                        if (sc1.Counter % 2 == 0) {
                            sc1.mGR._player._playerDieAniCount++;
                        }
                        if (sc1.mGR._player._playerTouchUp) {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_player[sc1.mGR._player._playerCollisionImage], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_spark[sc1.mGR._player._playerDieAniCount % sc1.mGR.mImg_spark.length], sc1.mGR._player._playerX - sc1.mGR.mImg_player[0].getWidth() / 2, sc1.mGR._player._playerY - sc1.mGR.mImg_player[0].getHeight() / 2);
                        } else if (sc1.mGR._player._playerTouchObj) {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_player[sc1.mGR._player._playerCollisionImage], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_spark[sc1.mGR._player._playerDieAniCount % sc1.mGR.mImg_spark.length], sc1.mGR._player._playerX - sc1.mGR.mImg_player[0].getWidth() / 2, sc1.mGR._player._playerY - sc1.mGR.mImg_player[0].getHeight() / 2);
                        }
                    } else if (sc1.mGR._player._isJuice) {
                        // The demo's falling frames come from mImg_playerMotaTrans, while play
                        // uses mImg_playerTrans.
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_playerMotaTrans[sc1.playerCount % sc1.mGR.mImg_playerMotaTrans.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    } else if (sc1.mGR._player._isCake) {
                        if (sc1.mGR._player._isJuice) {
                            sc1.drawImgScale(gfx2, sc1.mGR.mImg_playerTrans[sc1.playerCount % sc1.mGR.mImg_playerTrans.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                        } else {
                            sc1.DrawTexture(gfx2, sc1.mGR.mImg_playerMota[sc1.playerCount % sc1.mGR.mImg_playerMota.length], sc1.mGR._player._playerX, sc1.mGR._player._playerY);
                        }
                    } else {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_player[sc1.playerCount % sc1.mGR.mImg_player.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    }
                    if (sc1.mGR._player._playerBlinck && sc1.mGR._player.aniCount % 2 == 0) {
                        sc1.drawImgScale(gfx2, sc1.mGR.mImg_player[sc1.playerCount % sc1.mGR.mImg_player.length], sc1.mGR._player._playerScal, sc1.XCor(sc1.mGR._player._playerX), sc1.YCor(sc1.mGR._player._playerY));
                    }

                    if (sc1.mGR.Bg3X < sc1.mGR.mMaxX) {
                        gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg3X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg3X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                    }
                    if (sc1.mGR.Bg4X < sc1.mGR.mMaxX) {
                        gfx2.drawImage(sc1.mGR.mImg_forGround1, (int) sc1.mGR.Bg4X, sc1.mGR.mMaxY - sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                        gfx2.drawImage(sc1.mGR.mImg_forGround1R, (int) sc1.mGR.Bg4X, sc1.mGR.mImg_forGround1.getHeight() / 4, Graphics.LEFT | Graphics.VCENTER);
                    }
                    sc1.DrawPowerPanel(gfx2);
                    if (M.GameScreen == 16) {
                        sc1.mGR.BgSoundPlay(0);
                    }
                    break;
                case 18:
                    // The splash has no logic of its own; any key leaves it for the main menu.
                    sc1.drawImg(gfx2, sc1.mGR.mTexSplash, 0.0f, 0.0f);
                    break;
                case 19:
                    // State 19 draws a full-screen picture with two buttons. The -7 key goes to
                    // the splash and -6 calls moregames.
                    sc1.drawImg(gfx2, sc1.mGR.mTexAdd, 0.0f, 0.0f);
                    sc1.drawImg(gfx2, sc1.mGR.mTexSkip, 0.7f, -0.85f);
                    sc1.drawImg(gfx2, sc1.mGR.mTexDownLoad, -0.7f, -0.85f);
                    break;
                case 20:
                    sc1.drawImg(gfx2, sc1.mGR.mImg_Menu, 0.0f, 0.0f);
                    sc1.drawImg(gfx2, sc1.mGR.mImg_abtus, 0.0f, 0.0f);
                    sc1.DrawBackBtn(gfx2);
                    break;
            }
            // The second pass runs logic for the state now in M.GameScreen, which the drawing
            // above may have changed: the intro switches to 19 there. State 10 has no case here,
            // so it runs the default menu animation, and the level stays frozen until a key moves
            // it to 11.
            switch (M.GameScreen) {
                case 7:
                case 11:
                    // Here playerCount advances every second paint; in the demo it advances every
                    // third.
                    sc1.Counter++;
                    if (sc1.Counter % 2 == 0) {
                        sc1.playerCount++;
                    }
                    // Exactly one monkey update per frame: UpdateWin while _isPlayerWin, UpdateLoss while
                    // _playerTouchUp, _playerTouchDown or _playerTouchObj, else the general game update.
                    if (sc1.mGR._player._isPlayerWin) {
                        sc1.mGR._player.UpdateWin();
                        break;
                    } else if (sc1.mGR._player._playerTouchUp || sc1.mGR._player._playerTouchDown || sc1.mGR._player._playerTouchObj) {
                        sc1.mGR._player.UpdateLoss();
                        break;
                    } else {
                        sc1.gameLogic();
                        break;
                    }
                case 13:
                    // slide the shop pages left or right
                    if (sc1.moveShop) {
                        // Shop page slide. Each frame the three item positions move by update,
                        // which drops by 0.005 per frame. When it goes below zero it is set back
                        // to 0.03, so the pages keep creeping until a snap sets update to
                        // exactly 0. Snap targets put the chosen page at x = 0: page 0 → (0, 1.5,
                        // 3), page 1 → (-1.5, 0, 1.5), page 2 → (-3, -1.5, 0).
                        if (sc1.rightPress) {
                            sc1._shopX1 -= sc1.update;
                            sc1._shopX2 -= sc1.update;
                            sc1._shopX3 -= sc1.update;
                            // Example from handleShopKey's start speed of 0.125: after 25 frames
                            // the speed is near zero, then restarts at 0.03. The slide never stops
                            // on its own and only ends through the snap tests below.
                            sc1.update -= 0.005f;
                            if (sc1.update < 0.0f) {
                                sc1.update = 0.03f;
                            }
                            // The scales hand over between pages at 0.046 per frame: one page
                            // shrinks while the next grows. Starting from 1.0, a page drops below
                            // 0.05 after 21 frames (1 - 21 × 0.046 = 0.034), and the next pair
                            // takes over.
                            if (sc1._shopScale1 > 0.05f) {
                                sc1._shopScale1 -= 0.046f;
                                sc1._shopScale2 += 0.046f;
                            } else if (sc1._shopScale2 > 0.05f) {
                                sc1._shopScale2 -= 0.046f;
                                sc1._shopScale3 += 0.046f;
                            }
                            if (sc1._shopX1 < -1.5 && sc1.move == 1) {
                                sc1._shopX1 = -1.5f;
                                sc1._shopX2 = 0.0f;
                                sc1._shopX3 = 1.5f;
                                sc1._shopScale2 = 1.0f;
                                sc1.update = 0.0f;
                            }
                            if (sc1._shopX2 < -1.5f && sc1.move == 2) {
                                sc1._shopX1 = -3.0f;
                                sc1._shopX2 = -1.5f;
                                sc1._shopX3 = 0.0f;
                                sc1._shopScale3 = 1.0f;
                                sc1.update = 0.0f;
                            }
                            // This clears rightPress, showArrows and moveShop only once a snap has
                            // run. An unreached snap position leaves the slide running.
                            if (sc1.update == 0.0f) {
                                sc1.rightPress = false;
                                sc1.showArrows = true;
                                sc1.moveShop = false;
                            }
                        } else if (sc1.leftPress) {
                            sc1._shopX1 += sc1.update;
                            sc1._shopX2 += sc1.update;
                            sc1._shopX3 += sc1.update;
                            sc1.update -= 0.005f;
                            if (sc1.update < 0.0f) {
                                sc1.update = 0.03f;
                            }
                            if (sc1._shopScale3 > 0.05f) {
                                sc1._shopScale3 -= 0.046f;
                                sc1._shopScale2 += 0.046f;
                            } else if (sc1._shopScale2 > 0.05f) {
                                sc1._shopScale2 -= 0.046f;
                                sc1._shopScale1 += 0.046f;
                            }
                            if (sc1._shopX2 > 1.5f && sc1.move == 0) {
                                sc1._shopX1 = 0.0f;
                                sc1._shopX2 = 1.5f;
                                sc1._shopX3 = 3.0f;
                                sc1._shopScale1 = 1.0f;
                                sc1.update = 0.0f;
                            }
                            if (sc1._shopX3 > 1.5f && sc1.move == 1) {
                                sc1._shopX1 = -1.5f;
                                sc1._shopX2 = 0.0f;
                                sc1._shopX3 = 1.5f;
                                sc1._shopScale2 = 1.0f;
                                sc1.update = 0.0f;
                            }
                            if (sc1.update == 0.0f) {
                                sc1.leftPress = false;
                                sc1.showArrows = true;
                                sc1.moveShop = false;
                            }
                        }
                        // The growing page keeps adding 0.046 per frame, so each scale is capped
                        // at 1 here.
                        if (sc1._shopScale1 > 1.0f) {
                            sc1._shopScale1 = 1.0f;
                        }
                        if (sc1._shopScale2 > 1.0f) {
                            sc1._shopScale2 = 1.0f;
                        }
                        if (sc1._shopScale3 > 1.0f) {
                            sc1._shopScale3 = 1.0f;
                        }
                    }
                    break;
                case 16:
                    // The demo's logic is skipped while a tutorial message holds it paused. Any
                    // key clears the pause through keyPressed, and so does a spent boost key.
                    if (!sc1._tutorialPause) {
                        sc1.TutorialLogic();
                    }
                    break;
                default:
                    // Menu-style states: pulse while any slide flag is set, and spin angle one
                    // degree per frame, wrapping past 360 unless _worldPress is set.
                    if (sc1.moveWorld || sc1.moveHelp || sc1.moveMenu || sc1.moveSetting) {
                        sc1.UpdateMove();
                    }
                    if (sc1.angle > 360.0f) {
                        sc1.angle = 0.0f;
                    }
                    if (!sc1._worldPress) {
                        sc1.angle += 1.0f;
                    }
                    sc1.Counter++;
                    // animationCount advances every 20 frames, about every 0.66 s at 33 ms.
                    if (sc1.Counter % 20 == 0) {
                        sc1.animationCount++;
                    }
                    break;
            }
        }
    }

    /**
     * Asks for a repaint, then sleeps for the rest of the 33 ms frame, or for 5 ms if the request
     * took longer. It stops when destroyApp clears gameThread or a sleep is interrupted. repaint
     * only queues a paint, so frameTime measures the request, not the drawing. fps is refreshed
     * once elapsed passes 1000 ms; for example, 31 frames in 1023 ms give 30.
     */
    public final void run() {
        long frames = 0L;
        long elapsed = 0L;
        Thread thread = Thread.currentThread();
        while (thread == gameThread) {
            long currentTimeMillis = System.currentTimeMillis();
            repaint();
            long frameTime = System.currentTimeMillis() - currentTimeMillis;
            try {
                if (frameTime < frameDelayMs) {
                    Thread.sleep(frameDelayMs - frameTime);
                } else {
                    Thread.sleep(5L);
                }
            } catch (InterruptedException ex) {
                break;
            }
            frames += 1L;
            elapsed += System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1000L) {
                fps = (long) ((double) frames / elapsed * 1000.0);
                frames = 0L;
                elapsed = 0L;
            }
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Plays a one-shot track by slot when sound is on. First, slots 1 to 3 that sit in PREFETCHED,
     * where a player returns after being stopped or reaching the end, are closed and rebuilt from
     * their files. Slots 0 and 4 are not rebuilt here. Any exception, for example from a null
     * players array, is swallowed.
     */
    public final void SoundPlay(int trackIndex) {
        try {
            System.gc();
            if (M.soundOn) {
                // Recreate players that already played.
                if (this.players[3] != null && this.players[3].getState() == Player.PREFETCHED) {
                    this.players[3].close();
                    this.players[3] = Manager.createPlayer(getClass().getResourceAsStream("/Down.mid"), "audio/midi");
                }
                if (this.players[1] != null && this.players[1].getState() == Player.PREFETCHED) {
                    this.players[1].close();
                    this.players[1] = Manager.createPlayer(getClass().getResourceAsStream("/Lavelcomp.mid"), "audio/midi");
                }
                if (this.players[2] != null && this.players[2].getState() == Player.PREFETCHED) {
                    this.players[2].close();
                    this.players[2] = Manager.createPlayer(getClass().getResourceAsStream("/Power.mid"), "audio/midi");
                }
                this.players[trackIndex].realize();
                this.players[trackIndex].start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts slot 0 looping forever (loop count -1) when music is on, first replacing it with a
     * fresh player if it sits in PREFETCHED. On a player that is already started, setLoopCount
     * throws IllegalStateException; the catch swallows it, start is skipped, and playback goes on
     * unchanged.
     */
    public final void BgSoundPlay(int trackIndex) {
        try {
            // loadSaveData reads a stored 0 as on and any other value as off.
            if (M.musicOn) {
                System.gc();

                if (this.players[0] != null && this.players[0].getState() == Player.PREFETCHED) {
                    this.players[0].close();
                    this.players[0] = Manager.createPlayer(getClass().getResourceAsStream("/Background.mid"), "audio/midi");
                }

                this.players[0].setLoopCount(-1);
                this.players[0].start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops slots 0 to 4 in order. An exception from any slot, a null one for instance, ends the
     * loop and is swallowed, so later slots keep their state.
     */
    public final void SoundStop() {
        try {
            for (int i = 0; i < this.players.length; i++) {
                this.players[i].stop();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Loads an image resource by name from the root of the application's resources. It returns
     * null instead of throwing when the file is missing or unreadable, and callers store that
     * null.
     */
    private static Image loadImage(String imageName) {
        try {
            return Image.createImage("/" + imageName);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns a copy turned 180 degrees with the game Sprite transform, or null if that fails.
     */
    private static Image flipImage(Image image, int direction) {
        try {
            return Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_ROT180);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Hit-tests seven menu buttons in order, so a later match replaces an earlier one and a miss
     * leaves 0. A press (action 0) only sets the highlight. A release (action 2) acts on the
     * highlight and then clears mMenuSel to 0. The release actions follow handleMenuKey's FIRE,
     * and the exit item here also saves the sound settings.
     */
    private boolean handleMenuPointer(int pointerAction, int x, int y) {
        mMenuSel = 0;
        if (scene.CircRectsOverlap(scene.XPos(-0.68f), scene.YPos(0.2f), mImg_newGame.getWidth() / 2, mImg_newGame.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 1;
        }
        if (scene.CircRectsOverlap(scene.XPos(-0.68f), scene.YPos(0f), mImg_Setting.getWidth() / 2, mImg_Setting.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 2;
        }
        if (scene.CircRectsOverlap(scene.XPos(-0.68f), scene.YPos(-0.2f), mImg_help.getWidth() / 2, mImg_help.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 3;
        }
        if (scene.CircRectsOverlap(scene.XPos(0.68f), scene.YPos(0.2f), mImg_DemoBtn.getWidth() / 2, mImg_DemoBtn.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 4;
        }
        if (scene.CircRectsOverlap(scene.XPos(0.68f), scene.YPos(0f), mImg_Rate.getWidth() / 2, mImg_Rate.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 5;
        }
        if (scene.CircRectsOverlap(scene.XPos(0.68f), scene.YPos(-0.2f), mImg_about.getWidth() / 2, mImg_about.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 6;
        }
        if (scene.CircRectsOverlap(scene.XPos(0.8f), scene.YPos(-0.87f), mImg_ExitBox.getWidth() / 2, mImg_ExitBox.getHeight() / 2, x, y, 10f)) {
            mMenuSel = 7;
        }

        if (pointerAction == 2) {
            switch (mMenuSel) {
                case 1:
                    M.GameScreen = 4;
                    scene.initMenu();
                    break;
                case 2:
                    scene.moveSetting = true;
                    scene.update = 0.225f;
                    break;
                case 3:
                    scene.moveHelp = true;
                    scene.update = 0.225f;
                    break;
                case 4:
                    _player.set(mImg_player[0].getWidth(), M.ChangeMaxY / 2.0f);
                    scene.setGift();
                    scene.setObstacles();
                    M.GameScreen = 16;
                    break;
                case 5:
                    M.GameScreen = 20;
                    break;
                case 6:
                    moregames("http://store.example/publisher/Example%20Studio/");
                    break;
                case 7:
                    mDb.setMusicOn((M.musicOn ? 0 : 1) + "");
                    mDb.setSfxOn((M.soundOn ? 0 : 1) + "");
                    configHashTable = new Hashtable();
                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");
                    new VservManager(midlet, configHashTable).showAtEnd();
                    break;
            }
            mMenuSel = 0;
        }
        return true;
    }

    /**
     * Moves the highlight over six buttons in two columns of three. UP and DOWN step by one and
     * wrap between 1 and 6. LEFT and RIGHT jump three between the columns and stay put if the jump
     * leaves 1–6; for example, RIGHT from 5 gives 8, which is undone to 5. FIRE acts on the
     * highlighted item.
     */
    private void handleMenuKey(int keyCode) {
        switch (keyCode) {
            case UP:
                mMenuSel--;
                if (mMenuSel <= 0) {
                    mMenuSel = 6;
                    return;
                }
                break;
            case DOWN:
                mMenuSel++;
                if (mMenuSel > 6) {
                    mMenuSel = 1;
                    return;
                }
                break;
            case LEFT:
                mMenuSel -= 3;
                if (mMenuSel <= 0) {
                    mMenuSel += 3;
                    if (mMenuSel <= 0) {
                        mMenuSel = 6;
                        return;
                    }
                }
                break;
            case RIGHT:
                mMenuSel += 3;
                if (mMenuSel > 6) {
                    mMenuSel -= 3;
                    if (mMenuSel > 6) {
                        mMenuSel = 1;
                        return;
                    }
                }
                break;
            case FIRE:
                switch (mMenuSel) {
                    case 1:
                        M.GameScreen = 4;
                        scene.initMenu();
                        return;
                    // Opening settings moves the highlight to its first row, music.
                    case 2:
                        scene.moveSetting = true;
                        scene.update = 0.225f;
                        mMenuSel = 1;
                        return;
                    case 3:
                        scene.moveHelp = true;
                        scene.update = 0.225f;
                        return;
                    // Demo start: the monkey is placed, gifts and obstacles are reset, then state
                    // 16 begins.
                    case 4:
                        _player.set(mImg_player[0].getWidth(), M.ChangeMaxY / 2.0f);
                        scene.setGift();
                        scene.setObstacles();
                        M.GameScreen = 16;
                        return;
                    case 5:
                        M.GameScreen = 20;
                        return;
                    case 6:
                        moregames("http://store.example/publisher/Example%20Studio/");
                        return;
                    case 7:
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");
                        new VservManager(midlet, configHashTable).showAtEnd();
                        return;
                }
                return;
        }
    }

    /**
     * LEFT and RIGHT start a page slide that paint animates, and reset the highlight. UP and DOWN
     * move the highlight over three rows on pages 0 and 1. FIRE buys the highlighted item.
     * Purchases on pages 0 and 1 change only fields; the last page is the one path in this method
     * that writes to mDb.
     */
    private void handleShopKey(int keyCode) {
        // Prices are checked against this value read on entry; _noOfBanana itself is the one
        // reduced.
        int bananas = this._noOfBanana;
        switch (keyCode) {
            case LEFT:
                if (scene.move > 0) {
                    scene.move--;
                    scene.leftPress = true;
                    scene.update = 0.125f;
                    scene.showArrows = false;
                    scene.moveShop = true;
                    if (scene.move > 1) {
                        mMenuSel = 2;
                        return;
                    } else {
                        mMenuSel = 1;
                        return;
                    }
                } else {
                    return;
                }
            case UP:
                if (scene.move < 2) {
                    mMenuSel--;
                    if (mMenuSel <= 0) {
                        mMenuSel = 3;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case DOWN:
                // DOWN past row 3 breaks out to the last line, which wraps the highlight to 1.
                if (scene.move < 2) {
                    mMenuSel++;
                    if (mMenuSel > 3) {
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case RIGHT:
                if (scene.move < 2) {
                    scene.move++;
                    scene.rightPress = true;
                    scene.update = 0.125f;
                    scene.showArrows = false;
                    scene.moveShop = true;
                    // Reaching the last page puts the highlight on 2, the marker row beside the
                    // gift icon.
                    if (scene.move > 1) {
                        mMenuSel = 2;
                        return;
                    } else {
                        mMenuSel = 1;
                        return;
                    }
                } else {
                    return;
                }
            // Costs: page 0 → 10, 10, 25; page 1 → 50, 10, 100. An item already owned gives
            // MsgType(0); too few bananas gives MsgType(1).
            case FIRE:
                switch (scene.move) {
                    case 0:
                        switch (mMenuSel) {
                            case 1:
                                // The laddu costs 10 bananas and gives four boost charges. It is
                                // refused with MsgType(0) while a bought laddu is still unused.
                                if (bananas >= 10) {
                                    if (!_isLadduPowerOn) {
                                        this._noOfBanana -= 10;
                                        _isLadduPowerOn = true;
                                        _player._laddu = 4;
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                            case 2:
                                if (bananas >= 10) {
                                    if (!_isCandyPowerOn) {
                                        this._noOfBanana -= 10;
                                        _isCandyPowerOn = true;
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                            case 3:
                                // The cake costs 25 bananas and halves both speeds when used with
                                // key 6.
                                if (bananas >= 25) {
                                    if (!_isCakePowerOn) {
                                        this._noOfBanana -= 25;
                                        _isCakePowerOn = true;
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                        }
                        break;
                    case 1:
                        switch (mMenuSel) {
                            case 1:
                                // The juice costs 50 bananas and is refused while one bought
                                // earlier is still unused.
                                if (bananas >= 50) {
                                    if (!_isJuicePowerOn) {
                                        this._noOfBanana -= 50;
                                        _isJuicePowerOn = true;
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                            case 2:
                                if (bananas >= 10) {
                                    // Buys access to the level after LevelNo, never beyond
                                    // 20.
                                    if (unlockLevel < LevelNo + 1) {
                                        this._noOfBanana -= 10;
                                        unlockLevel = LevelNo + 1;
                                        if (unlockLevel > 20) {
                                            unlockLevel = 20;
                                        }
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                            case 3:
                                if (bananas >= 100) {
                                    if (isUnlock[10] == 0) {
                                        this._noOfBanana -= 100;
                                        isUnlock[10] = 1;
                                        break;
                                    } else {
                                        scene.MsgType(0);
                                        break;
                                    }
                                } else {
                                    scene.MsgType(1);
                                    break;
                                }
                        }
                        break;
                    case 2:
                        // The last page grants 100 bananas and stores the new total at once
                        // through UpdateTotalBanana, with the levels and world bought before it.
                        moregames("http://store.example/publisher/Example%20Studio/");
                        this._noOfBanana += 100;
                        mDb.UpdateTotalBanana(this._noOfBanana + "");
                        mDb.saveLevels(isUnlock);
                        mDb.setUnlockedLevel(unlockLevel + "");
                        break;
                }
                // The last page leaves the highlight on 2. Pages 0 and 1 break out to the last
                // line, which resets it to 1.
                if (scene.move == 2) {
                    mMenuSel = 2;
                    return;
                }
                break;
            default:
                return;
        }
        mMenuSel = 1;
    }

    /**
     * Asks the platform to open the given address through platformRequest. Any exception, such as
     * ConnectionNotFoundException, is ignored and the game goes on.
     */
    public final void moregames(String url) {
        try {
            midlet.platformRequest(url);
        } catch (Exception ex) {
        }
    }

    /**
     * A copy scaled by sx and sy with nearest-neighbour sampling, keeping alpha like rotateImage.
     * The copy is at least 1 × 1 pixel, however small the scale.
     */
    public Image rescaleImage(Image img, float sx, float sy) {
        int width = img.getWidth();
        int height = img.getHeight();
        int newWidth = Math.max(1, (int) (width * sx));
        int newHeight = Math.max(1, (int) (height * sy));
        int[] pixelBuffer = new int[width * height];
        img.getRGB(pixelBuffer, 0, width, 0, 0, width, height);
        int[] outputBuffer = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            // Each output pixel takes the source pixel at column x * width / newWidth and row y *
            // height / newHeight, in integer maths. Example: a 100 px width at sx 0.5 gives 50 px,
            // and output x = 10 reads source x = 20.
            int sourceRow = y * height / newHeight;
            for (int x = 0; x < newWidth; x++) {
                outputBuffer[x + y * newWidth] = pixelBuffer[x * width / newWidth + sourceRow * width];
            }
        }
        return Image.createRGBImage(outputBuffer, newWidth, newHeight, true);
    }

    /**
     * Turns the image by angle degrees about its centre into an image of the same size, with alpha
     * kept. Each output pixel is mapped back to a source pixel with 8.8 fixed-point sine and
     * cosine, and out-of-range coordinates are clamped to the nearest edge. Corners turned out of
     * the frame therefore repeat edge pixels rather than showing transparency.
     */
    public static Image rotateImage(Image image, float angle) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixelBuffer = new int[width * height];
        image.getRGB(pixelBuffer, 0, width, 0, 0, width, height);
        int[] outputBuffer = new int[width * height];
        double radians = angle * Math.PI / 180.0;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        // 8.8 fixed-point sine and cosine
        int fixedSin = (int) (256.0f * sin);
        int fixedCos = (int) (256.0f * cos);
        // y0 and x0 are offsets from the centre. Each starts at minus half the size (a right shift
        // by one) and rises by one per pixel.
        int y0 = -(height >> 1);

        for (int y = 0; y < height; y++) {
            int x0 = -(width >> 1);
            for (int x = 0; x < width; x++) {
                // Example at 180 degrees: the sine rounds to 0 and the cosine to -256, so srcX =
                // -x0 and srcY = -y0. For width 5, x0 runs from -2 to 2, so output x 0 reads
                // source x 4 and output x 4 reads source x 0.
                int srcX = (x0 * fixedCos + y0 * fixedSin) >> 8;
                int srcY = (-x0 * fixedSin + y0 * fixedCos) >> 8;
                int sx = srcX + (width >> 1);
                int sy = srcY + (height >> 1);
                if (sx < 0) {
                    sx = 0;
                }
                if (sy < 0) {
                    sy = 0;
                }
                if (sx > width - 1) {
                    sx = width - 1;
                }
                if (sy > height - 1) {
                    sy = height - 1;
                }
                outputBuffer[x + y * width] = pixelBuffer[sx + sy * width];
                x0++;
            }
            y0++;
        }
        return Image.createRGBImage(outputBuffer, width, height, true);
    }
}
