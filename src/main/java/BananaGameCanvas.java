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
 * for GameState.state and then advances that state's logic, so the game updates at the repaint
 * rate. The key and pointer handlers change GameState.state directly; state numbers used here
 * include 0 intro, 1 main menu, 2 settings, 3 help, 4 world select, 5 level select, 6 pause, 10/11
 * level start and play, 13 shop, 16 demo, 19 and 20 extra screens, 23 shop message box.
 */
public final class BananaGameCanvas extends Canvas implements Runnable {
    private MIDlet midlet;
    private Player[] players;
    GameScene scene = null;
    int selectedItem = 0;
    int screenWidth;
    int screenHeight;
    float screenWidthF;
    float screenHeightF;
    Image manoImage, splashImage, adImage, skipImage, downloadImage;
    Image[] fontDigits;
    Image totalBananaImage;
    Image lockOnImage, giftOnImage;
    Image shopIconImage, factoryImage, factory2Image;
    Image ropeImage, congratulationImage, settingButtonImage, missionCompleteImage, bananaCollectBoxImage, pauseImage, levelFailedImage, pauseButtonImage, worldLockImage, menuImage, powerBarImage, menuButtonImage, nextButtonImage, repeatButtonImage, launchpadImage;
    Image[] bananaLevelImages;
    Image[] sparkImages;
    Image[] collectibleImages;
    Image[] arrowImages;
    Image[] monsterImages;
    Image[] shopButtonImages;
    Image[] candyImages, juiceImages, cakeImages, laddooBoostImages, bananaPointImages, worldUnlockImages;
    Image[] monkeyImages;
    Image[] obstacleImages;
    Image[] levelLockImages;
    Image[] bgScrollImages, bugImages, spiderImages;
    Image[] tutorialTextImages;
    Image newGameImage, settingImage, rateUsImage, aboutUsImage, helpImage, soundImage, musicImage, crossImage, playButtonImage;
    Image[] shopItemImages;
    Image[] powerBarFillImages;
    Image helpStoryImage, demoImage, tutorialTextImage, exitBoxImage, backButtonImage, tapStartImage;
    Image aboutUsScreenImage, selectionImage;
    Image backgroundImage, mirroredBackgroundImage;
    Image gameCongratulationImage;
    Image[][] obstacleGrid;
    Image[] santaImages, santaTransImages, santaMotuImages, santaTransMotuImages;
    Sprite[] spritesSmall;
    Sprite[] spritesLarge;
    Effect[] effectsLarge, effectsSmall;
    Monkey monkey;
    private LevelBuilder levelController;

    /**
     * One entry per level, 20 in all. Index = worldIndex * 10 + slot, and a value of 1 means the
     * level is open regardless of unlockedLevel. Index 10 doubles as the flag bought in the shop
     * for 100 bananas that opens the second world.
     */
    public int[] levelCompleted = new int[20];
    public boolean candyActive = false;
    public boolean cakeActive = false;
    public boolean laddooBoostActive = false;
    public boolean bananaBoostActive = false;

    float bgOffsetA, bgOffsetB, missionCompleteX, tileOffsetA, tileOffsetB;
    /**
     * Upper power value. powerLimit starts equal to it and is halved each time the cake is used.
     */
    public float maxPower = 20;
    public float powerLimit = maxPower;
    float accelX = 0f, accelY = 0f;
    float prevAccelX = 0f, prevAccelY = 0f;
    float speedX = 0f, speedY = 0f;
    /**
     * Per level, the number of lit banana icons on the level select grid. Three empty slots are
     * always drawn under them.
     */
    public int[] bananaCounts = new int[20];
    public int currentLevel;
    public int worldIndex = 0;
    public int totalBananas;
    /**
     * Highest playable level number. Raised by the shop's next-level item and capped there at 20.
     */
    public int unlockedLevel;
    GameSaveStore saveStore = new GameSaveStore();
    public Thread gameThread;
    private long fps;
    private int frameDelayMs;
    /**
     * Rebuilt from scratch on every exit path before showAtEnd is called.
     */
    static Hashtable configHashTable;

    /**
     * Builds the scene, the thread, the images and the five MIDI players. Any exception stops the
     * rest silently, so for example a failing GameScene leaves players null. Player slots by file:
     * 0 Background, 1 Lavelcomp, 2 Power, 3 Down, 4 laddu.
     */
    public BananaGameCanvas(MIDlet midlet) {
        System.currentTimeMillis();
        // 33 ms per frame is about 30 frames per second (1000 / 33 ≈ 30.3).
        this.frameDelayMs = 33;
        this.midlet = midlet;

        // Full-screen mode is set before the size is read, so screenWidth and screenHeight
        // describe the full-screen area.
        setFullScreenMode(true);

        screenWidth = getWidth();
        screenHeight = getHeight();

        screenWidthF = (float) screenWidth;
        screenHeightF = (float) screenHeight;
        // State 0 shows the intro image. paint moves it to state 19 after about 80 frames.
        GameState.state = 0;

        try {
            scene = new GameScene(this);
            // The thread is created but not started here. run() keeps looping only while
            // gameThread refers to the running thread, so assigning any other value ends the loop.
            gameThread = new Thread(this);
            loadImages();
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
     * Loads every image. loadImage returns null for a missing file instead of throwing, so a
     * missing picture shows up later as a null field, not here.
     */
    private void loadImages() {
        try {
            manoImage = loadImage("mano.png");
            adImage = loadImage("add.jpg");
            skipImage = loadImage("skip.png");
            downloadImage = loadImage("download.png");
            splashImage = loadImage("Splash.jpg");
            backButtonImage = loadImage("Button_Back.png");
            menuImage = loadImage("Menu.jpg");
            powerBarImage = loadImage("Power_Bar.png");
            menuButtonImage = loadImage("MenuButton.png");
            nextButtonImage = loadImage("Next_Button.png");
            repeatButtonImage = loadImage("Repeat_Level_Button.png");
            missionCompleteImage = loadImage("Mission_Complete.png");
            bananaCollectBoxImage = loadImage("Banana_Collect_Box.png");
            pauseButtonImage = loadImage("Button_Pause.png");
            levelFailedImage = loadImage("Level_Failed.png");
            pauseImage = loadImage("Pause.png");
            settingButtonImage = loadImage("Setting_Button.png");
            totalBananaImage = loadImage("Total_Banana.png");
            lockOnImage = loadImage("Lock_on.png");
            giftOnImage = loadImage("Gift_on.png");
            factoryImage = loadImage("Factory.png");
            newGameImage = loadImage("New_Game.png");
            settingImage = loadImage("Setting.png");
            aboutUsImage = loadImage("About_US.png");
            rateUsImage = loadImage("Rate_Us.png");
            helpImage = loadImage("Help.png");
            shopIconImage = loadImage("Shop_icon.png");
            factory2Image = loadImage("Factory_2.png");
            soundImage = loadImage("Sound.png");
            musicImage = loadImage("Music.png");
            crossImage = loadImage("Cross.png");
            playButtonImage = loadImage("Play_Button.png");
            helpStoryImage = loadImage("Help_Story.png");
            aboutUsScreenImage = loadImage("aboutus.png");
            demoImage = loadImage("Demo.png");
            exitBoxImage = loadImage("Exit_Box.png");
            ropeImage = loadImage("Obstacles/Rope.png");
            launchpadImage = loadImage("Launchpad.png");
            tapStartImage = loadImage("TapStart.png");
            bananaLevelImages = new Image[2];
            bananaLevelImages[0] = loadImage("Banana_Level_Off.png");
            bananaLevelImages[1] = loadImage("Banana_Level_On.png");
            bgScrollImages = new Image[2];

            // The bound is length - 1, so only index 0 is loaded; paint reads only
            // bgScrollImages[0].
            for (int i = 0; i < bgScrollImages.length - 1; i++) {
                bgScrollImages[i] = loadImage(new StringBuffer("BgScrol").append(i).append(".jpg").toString());
            }

            santaImages = new Image[5];

            for (int i = 0; i < santaImages.length; i++) {
                santaImages[i] = loadImage(new StringBuffer("Santa/santa").append(i).append(".png").toString());
            }

            santaTransImages = new Image[5];


            for (int i = 0; i < santaTransImages.length; i++) {
                santaTransImages[i] = loadImage(new StringBuffer("SantaTrans/santatrans").append(i).append(".png").toString());
            }

            santaMotuImages = new Image[5];

            for (int i = 0; i < santaMotuImages.length; i++) {
                santaMotuImages[i] = loadImage(new StringBuffer("Santa/SanatMotu").append(i).append(".png").toString());
            }

            santaTransMotuImages = new Image[5];


            for (int i = 0; i < santaTransMotuImages.length; i++) {
                santaTransMotuImages[i] = loadImage(new StringBuffer("SantaTrans/SantaMotu").append(i).append(".png").toString());
            }

            tutorialTextImages = new Image[4];
            for (int i = 0; i < tutorialTextImages.length; i++) {
                tutorialTextImages[i] = loadImage(new StringBuffer("TutorialText").append(i).append(".png").toString());
            }

            tutorialTextImage = loadImage("TutorialText.png");
            sparkImages = new Image[4];

            for (int i = 0; i < sparkImages.length; i++) {
                sparkImages[i] = loadImage(new StringBuffer("Spark/").append(i).append(".png").toString());
            }

            shopItemImages = new Image[3];

            for (int i = 0; i < shopItemImages.length; i++) {
                shopItemImages[i] = loadImage(new StringBuffer("Shop_item").append(i).append(".png").toString());
            }

            worldUnlockImages = new Image[3];
            for (int i = 0; i < worldUnlockImages.length; i++) {
                worldUnlockImages[i] = loadImage(new StringBuffer("WorldUnLock").append(i).append(".png").toString());
            }

            bugImages = new Image[2];
            for (int i = 0; i < bugImages.length; i++) {
                bugImages[i] = loadImage(new StringBuffer("Obstacles/Bug").append(i).append(".png").toString());
            }

            spiderImages = new Image[4];
            spiderImages[0] = loadImage("Obstacles/Spider0.png");
            spiderImages[1] = loadImage("Obstacles/Spider1.png");
            spiderImages[2] = loadImage("Obstacles/Spider1.png");
            spiderImages[3] = loadImage("Obstacles/Spider1.png");
            
            // Only row 0 of the grid is filled here; rows 1 and 2 stay null.
            obstacleGrid = new Image[3][6];
            obstacleGrid[0][0] = loadImage("Obstacles/Monster_fan00.png");
            obstacleGrid[0][1] = loadImage("Obstacles/StonObject01.png");
            obstacleGrid[0][2] = loadImage("Obstacles/Ston_Drop02.png");
            obstacleGrid[0][3] = loadImage("Obstacles/Ston_Object_Round03.png");
            obstacleGrid[0][4] = loadImage("Obstacles/Ston_Object_State04.png");
            obstacleGrid[0][5] = loadImage("Obstacles/MonsterRope05.png");
            collectibleImages = new Image[2];
            collectibleImages[0] = loadImage("Banana.png");
            collectibleImages[1] = loadImage("Laddu.png");
            congratulationImage = loadImage("Congratulation.png");
            gameCongratulationImage = loadImage("GameCongratulation.png");
            arrowImages = new Image[2];
            arrowImages[0] = loadImage("Button-Right.png");
            arrowImages[1] = loadImage("Button_Left.png");
            backgroundImage = loadImage("Background_1.png");
            // The rotated copy is drawn as the top border while backgroundImage is the bottom
            // border.
            mirroredBackgroundImage = flipImage(backgroundImage, 3);
            shopButtonImages = new Image[2];
            shopButtonImages[0] = loadImage("Button_Shop_On.png");
            shopButtonImages[1] = loadImage("Button_Shop_Off.png");
            candyImages = new Image[2];
            candyImages[0] = loadImage("CandyOn.png");
            candyImages[1] = loadImage("CandyOff.png");
            laddooBoostImages = new Image[2];
            laddooBoostImages[0] = loadImage("Laddu_Boost_On.png");
            laddooBoostImages[1] = loadImage("Laddu_Boost_Off.png");
            cakeImages = new Image[2];
            cakeImages[0] = loadImage("CakeOn.png");
            cakeImages[1] = loadImage("CakeOff.png");
            juiceImages = new Image[2];
            juiceImages[0] = loadImage("JuiceOn.png");
            juiceImages[1] = loadImage("JuiceOff.png");
            bananaPointImages = new Image[2];
            bananaPointImages[0] = loadImage("Banana_Point.png");
            bananaPointImages[1] = loadImage("Banana_Point_Off.png");
            levelLockImages = new Image[2];
            levelLockImages[0] = loadImage("Level_Lock_On.png");
            levelLockImages[1] = loadImage("Level_Lock_Off.png");

            worldLockImage = loadImage("WorldLock0.png");
            monsterImages = new Image[3];
            for (int i = 0; i < monsterImages.length; i++) {
                monsterImages[i] = loadImage(new StringBuffer("Obstacles/monst").append(i).append(".png").toString());
            }

            monkeyImages = new Image[3];
            for (int i = 0; i < monkeyImages.length; i++) {
                monkeyImages[i] = loadImage(new StringBuffer("Obstacles/monkey").append(i).append(".png").toString());
            }
            obstacleImages = new Image[3];
            for (int i = 0; i < obstacleImages.length; i++) {
                obstacleImages[i] = loadImage(new StringBuffer("Obstacles/").append(i).append(".png").toString());
            }

            selectionImage = loadImage("selection.png");
            // The order matters. loadFontAndPowerBar throws if its strip image is missing, which
            // aborts the rest of this try block. The pools, the saved data and the monkey are then
            // never created.
            loadFontAndPowerBar();
            initEnemies();
            initLevelObjects();
            loadSaveData();
            monkey = new Monkey(this);
        } catch (Exception e) {
        }
    }

    /**
     * Restores progress. Only on the first start (start count 0) does it write zeroed level and
     * banana tables and the default flags, so the reads below always find values.
     */
    private void loadSaveData() {
        {
            if (this.saveStore.getStartCount() == 0) {
                this.saveStore.setStartCount("1");
                this.saveStore.setFlag1("1");
                {
                    for (int i = 0; i < levelCompleted.length; i++) {
                        GameSaveStore store = this.saveStore;
                        int length = levelCompleted.length;
                        GameSaveStore saver = store;
                        int[] zeros = new int[length];
                        for (int i1 = 0; i1 < zeros.length; i1++) {
                            zeros[i1] = 0;
                        }
                        saver.saveLevels(zeros);
                    }
                }
                {
                    for (int i = 0; i < bananaCounts.length; i++) {
                        GameSaveStore store = this.saveStore;
                        int length = bananaCounts.length;
                        GameSaveStore saver = store;
                        int[] zeros = new int[length];
                        for (int i1 = 0; i1 < zeros.length; i1++) {
                            zeros[i1] = 0;
                        }
                        saver.saveBananaCounts(zeros);
                    }
                }

                this.saveStore.setFlag2("0");
                this.saveStore.setFlag3("0");
                this.saveStore.setFlag4("0");
            }
        }
        for (int i = 0; i < levelCompleted.length; i++) {
            levelCompleted[i] = this.saveStore.loadLevel(i);
        }
        for (int i = 0; i < bananaCounts.length; i++) {
            bananaCounts[i] = this.saveStore.loadBananaCount(i);
        }
        int musicValue = this.saveStore.readMusicOn();
        if (musicValue != 0) {
            GameState.musicOn = 1;
        } else {
            GameState.musicOn = 0;
        }

        int sfxValue = this.saveStore.readSfxOn();
        if (sfxValue != 0) {
            GameState.sfxOn = 1;
        } else {
            GameState.sfxOn = 0;
        }
        // unlockedLevel comes from readBananas and totalBananas from readTotalBananas. A level
        // number is playable when it is at most unlockedLevel.
        unlockedLevel = this.saveStore.readBananas();
        totalBananas = this.saveStore.readTotalBananas();
    }

    /**
     * Small pools: 12 sprites and 17 effects, each created once with a reference to this canvas.
     */
    private void initEnemies() {
        spritesSmall = new Sprite[12];
        for (int i = 0; i < spritesSmall.length; i++) {
            spritesSmall[i] = new Sprite(this);
        }
        effectsSmall = new Effect[17];
        for (int i = 0; i < effectsSmall.length; i++) {
            effectsSmall[i] = new Effect(this);
        }
    }

    /**
     * This zeroes bananaCounts, and loadSaveData runs after it in loadImages to fill the array
     * from the store. Running it after loadSaveData would wipe the saved per-level counts.
     */
    private void initLevelObjects() {
        for (int i = 0; i < bananaCounts.length; i++) {
            bananaCounts[i] = 0;
        }

        spritesLarge = new Sprite[50];
        for (int i = 0; i < spritesLarge.length; i++) {
            spritesLarge[i] = new Sprite(this);
        }
        effectsLarge = new Effect[80];
        for (int i = 0; i < effectsLarge.length; i++) {
            effectsLarge[i] = new Effect(this);
        }
        levelController = new LevelBuilder(this);
    }

    /**
     * Resets scrolling, springs and the monkey, then builds the level for currentLevel. The two
     * background copies start side by side at 0 and screenWidth so together they cover two screen
     * widths.
     */
    final void startLevel() {
        bgOffsetA = 0.0f;
        bgOffsetB = (float) screenWidth;
        tileOffsetA = 0;
        tileOffsetB = (float) screenWidth;
        GameScene scene = this.scene;
        GameScene scene1 = this.scene;
        this.scene.springC = (float) 5.0;
        scene1.springB = (float) 5.0;
        scene.springA = (float) 5.0;
        // The monkey starts one intro-frame width from the left edge, at mid height.
        monkey.start(santaImages[0].getWidth(), GameState.screenHeightF / 2.0f);
        // Levels 1–10, 11–15 and 16–20 use three builders. Any other currentLevel (0 or above 20)
        // builds no level, though the resets above still happen.
        switch (currentLevel) {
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
     * Cuts two strips into equal frames: 10 digits and 4 power bar frames. A missing strip throws
     * here and aborts the rest of loadImages.
     */
    private void loadFontAndPowerBar() {
        fontDigits = new Image[10];
        powerBarFillImages = new Image[4];
        Image fontStrip = loadImage("Font_Strip.png");
        // Frame i starts at i * width / 10 with integer division. A 205 px strip gives 20 px
        // digits, with digit 3 at x = 61; the rightmost pixels past 10 × 20 are never used.
        for (int i = 0; i < fontDigits.length; i++) {
            fontDigits[i] = Image.createImage(fontStrip, i * fontStrip.getWidth() / fontDigits.length, 0, fontStrip.getWidth() / fontDigits.length, fontStrip.getHeight(), 0);
        }
        Image powerBarFill = loadImage("Power_Bar_Fill.png");
        for (int i = 0; i < powerBarFillImages.length; i++) {
            powerBarFillImages[i] = Image.createImage(powerBarFill, i * powerBarFill.getWidth() / powerBarFillImages.length, 0, powerBarFill.getWidth() / powerBarFillImages.length, powerBarFill.getHeight(), 0);
        }

    }

    /**
     * Pointer action codes: 0 press, 1 drag, 2 release. The main menu (state 1) handles its own
     * hits; every other state passes the event to the scene.
     */
    public final void pointerPressed(int x, int y) {
        if (GameState.state == 1) {
            handleMenuPointer(0, x, y);
        } else {
            scene.handlePointer(0, x, y);
        }
    }

    /**
     * Drags always go to the scene, even on the main menu.
     */
    protected final void pointerDragged(int x, int y) {
        scene.handlePointer(1, x, y);
    }

    public final void pointerReleased(int x, int y) {
        if (GameState.state == 1) {
            handleMenuPointer(2, x, y);
        } else {
            scene.handlePointer(2, x, y);
        }
    }

    /**
     * In play (11) and demo (16), releasing any key caps upward speed at -4.5 and stops pulling.
     * This mirrors UP in keyPressed, which caps vy at 4.5 and starts pulling.
     */
    protected final void keyReleased(int keyCode) {
        if (GameState.state == 11 || GameState.state == 16) {
            if (monkey.vy < -4.5f) {
                monkey.vy = -4.5f;
            }
            monkey.pulling = false;
        }
    }

    /**
     * Three passes: first by state, for states that take any key; then by raw key code; then by
     * game action. The negative codes are device soft keys and 52–55 are Canvas.KEY_NUM4 to
     * KEY_NUM7.
     */
    protected final void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // State 10 starts play on any key, 16 unpauses the demo, 18 returns to the menu and 21
        // ignores every key. Only 16 when not paused continues to the later passes.
        switch (GameState.state) {
            case 10:
                GameState.state = 11;
                selectedItem = 0;
                return;
            case 16:
                if (this.scene.paused) {
                    this.scene.paused = false;
                    return;
                }
                break;
            case 18:
                this.scene.resetPlayer();
                selectedItem = 1;
                GameState.state = 1;
                return;
            case 21:
                return;
            default:
                break;
        }
        // Game actions below use the Canvas constants: 1 UP, 2 LEFT, 5 RIGHT, 6 DOWN, 8 FIRE.
        switch (keyCode) {
            case -7:
                switch (GameState.state) {
                    case 1:
                        {
                            // Music and sound flags are stored before leaving, since only this
                            // exit path and the pointer one write them.
                            saveStore.setMusicOn(new StringBuffer().append(GameState.musicOn).append("").toString());
                            saveStore.setSfxOn(new StringBuffer().append(GameState.sfxOn).append("").toString());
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
                    case 2:
                        // flagL means settings was opened from the pause menu, so back returns
                        // there. Otherwise the settings panel starts sliding out.
                        if (this.scene.flagL) {
                            GameState.state = 6;
                            this.scene.flagL = false;
                            break;
                        }
                        this.scene.flagH = true;
                        this.scene.slideSpeed = 0.225f;
                        break;
                    case 3:
                    case 4:
                    case 16:
                    case 20:
                        // From the demo, back goes straight to the menu. From help, world select
                        // and the extra screen it starts the slide back instead.
                        if (GameState.state == 16) {
                            GameState.state = 1;
                            this.scene.resetPlayer();
                        } else {
                            this.scene.flagH = true;
                            this.scene.slideSpeed = 0.225f;
                        }
                        selectedItem = 1;
                        break;
                    case 5:
                        this.scene.resetPlayer();
                        GameState.state = 4;
                        break;
                    // Pausing from play stops all players; the pause menu's resume starts the
                    // background track again.
                    case 11:
                        stopAllMusic();
                        GameState.state = 6;
                        selectedItem = 1;
                        break;
                    // The shop returns to the screen that opened it. The -6 handler below sets
                    // flagM from state 8, flagK from 12 and flagL from 6, and these tests undo
                    // that in the same order. With no flag set, the shop goes back to the main
                    // menu. Every path that leaves those screens for play must clear the three
                    // flags, or a later shop visit returns to a stale screen.
                    case 13:
                        if (this.scene.flagM) {
                            GameState.state = 8;
                            break;
                        } else if (this.scene.flagK) {
                            GameState.state = 12;
                            break;
                        } else if (this.scene.flagL) {
                            GameState.state = 6;
                            break;
                        } else {
                            GameState.state = 1;
                            this.scene.resetPlayer();
                            break;
                        }
                    case 19:
                        GameState.state = 18;
                        break;
                }
                break;
            // Opens the shop from world select, level select, pause, failed or state 12. It sets
            // the matching return flag used by the -7 handler.
            case -6:
                switch (GameState.state) {
                    case 4:
                    case 5:
                        this.scene.resetPlayer();
                        GameState.state = 13;
                        selectedItem = 1;
                        break;
                    case 6:
                        this.scene.flagL = true;
                        this.scene.resetPlayer();
                        GameState.state = 13;
                        selectedItem = 1;
                        break;
                    case 8:
                        this.scene.flagM = true;
                        this.scene.resetPlayer();
                        GameState.state = 13;
                        selectedItem = 1;
                        break;
                    case 12:
                        this.scene.flagK = true;
                        this.scene.resetPlayer();
                        GameState.state = 13;
                        selectedItem = 1;
                        break;
                    case 19:
                        openUrl("http://store.example/publisher/Example%20Studio/");
                        break;
                }
                break;
            // Key 4 uses one banana boost, only in play or demo and only while monkey.bananas > 0.
            // Using it clears bananaBoostActive so the next level does not refill it.
            case 52:
                if (GameState.state == 11 || GameState.state == 16) {
                    if (monkey.bananas > 0) {
                        monkey.bananas--;
                        monkey.released = true;
                        bananaBoostActive = false;
                        if (GameState.state == 16) {
                            this.scene.paused = false;
                        }
                        monkey.jumpPower = 5.0f;
                        playMusicTrack(2);
                    }
                    break;
                }
                break;
            case 53:
                if (GameState.state == 11 || GameState.state == 16) {
                    if (candyActive) {
                        monkey.hookedCandy = true;
                        if (GameState.state == 16) {
                            this.scene.paused = false;
                        }
                        candyActive = false;
                        this.scene.ropeTick = 0;
                        playMusicTrack(2);
                    }
                    break;
                }
                break;
            case 54:
                if (GameState.state == 11 || GameState.state == 16) {
                    if (cakeActive) {
                        monkey.hooked = true;
                        cakeActive = false;
                        if (GameState.state == 16) {
                            this.scene.paused = false;
                        }
                        this.scene.ropeTick = 0;
                        // Each cake use halves both limits, e.g. 20 → 10. cakeActive is cleared,
                        // so one purchase halves once.
                        powerLimit /= 2.0f;
                        GameState.powerScale /= 2.0f;
                        playMusicTrack(2);
                    }
                    break;
                }
                break;
            case 55:
                if (GameState.state == 11 || GameState.state == 16) {
                    if (laddooBoostActive) {
                        monkey.falling = true;
                        laddooBoostActive = false;
                        // Unlike keys 4 to 6, the laddoo boost clears paused in both play and
                        // demo.
                        this.scene.paused = false;
                        this.scene.ropeTick = 0;
                        playMusicTrack(2);
                    }
                    break;
                }
                break;
        }
        // Nothing follows this switch, so break l5 and return both end the method.
        l5: switch (gameAction) {
            case 1:
                switch (GameState.state) {
                    case 1:
                        handleMenuKey(gameAction);
                        break l5;
                    case 2:
                        selectedItem--;
                        if (selectedItem <= 0) {
                            selectedItem = 2;
                            break l5;
                        }
                        break;
                    // UP on level select moves back one row of 3. Example: 8 → 5. From 1 to 3 it
                    // adds 3 back and stays put; only 0 or below wraps to 10.
                    case 5:
                        selectedItem -= 3;
                        if (selectedItem <= 0) {
                            selectedItem += 3;
                            if (selectedItem <= 0) {
                                selectedItem = 10;
                                break l5;
                            }
                        }
                        break;
                    case 11:
                    case 16:
                        if (!monkey.locked) {
                            if (monkey.vy > 4.5f) {
                                monkey.vy = 4.5f;
                            }
                            monkey.pulling = true;
                        }
                        return;
                    case 13:
                        handleGameKey(gameAction);
                        break l5;
                    default:
                        break;
                }
                return;
            case 2:
                switch (GameState.state) {
                    case 1:
                        handleMenuKey(gameAction);
                        break l5;
                    case 4:
                        // Each world step moves power by 10 and worldIndex by 1 together, so they
                        // stay in step. LEFT works only while power > 1 and RIGHT only while power
                        // < 20; paint shows the arrows with the same bounds.
                        if (this.scene.power > 1) {
                            this.scene.power -= 10;
                            this.scene.dragRight = true;
                            this.scene.slideSpeed = 0.225f;
                            this.scene.settled = false;
                            this.scene.flagF = true;
                            worldIndex--;
                            break l5;
                        }
                        break;
                    case 5:
                        selectedItem--;
                        if (selectedItem <= 0) {
                            selectedItem = 10;
                            break l5;
                        }
                        break;
                    case 6:
                    case 8:
                    case 9:
                    case 12:
                    case 22:
                        // States 8, 22 and 9 have two buttons, 6 and 12 have three. LEFT from 1
                        // wraps to the last.
                        selectedItem--;
                        if (selectedItem <= 0) {
                            if (GameState.state == 8 || GameState.state == 22 || GameState.state == 9) {
                                selectedItem = 2;
                                break l5;
                            } else {
                                selectedItem = 3;
                            }
                        }
                        break;
                    case 13:
                        handleGameKey(gameAction);
                        break l5;
                    default:
                        break;
                }
                return;
            case 5:
                switch (GameState.state) {
                    case 1:
                        handleMenuKey(gameAction);
                        break l5;
                    case 4:
                        if (this.scene.power < 20) {
                            this.scene.power += 10;
                            this.scene.dragLeft = true;
                            this.scene.slideSpeed = 0.225f;
                            this.scene.settled = false;
                            this.scene.flagF = true;
                            worldIndex++;
                            break l5;
                        } else {
                            break l5;
                        }
                    case 5:
                        selectedItem++;
                        if (selectedItem > 10) {
                            selectedItem = 1;
                            break l5;
                        } else {
                            break l5;
                        }
                    case 6:
                    case 8:
                    case 9:
                    case 12:
                    case 22:
                        selectedItem++;
                        if (GameState.state == 8 || GameState.state == 22 || GameState.state == 9) {
                            if (selectedItem > 2) {
                                selectedItem = 1;
                                break l5;
                            }
                        } else if (selectedItem > 3) {
                            selectedItem = 1;
                        }
                        break;
                    case 13:
                        handleGameKey(gameAction);
                        break l5;
                    default:
                        break;
                }
                return;
            case 6:
                switch (GameState.state) {
                    case 1:
                        handleMenuKey(gameAction);
                        break l5;
                    case 2:
                        selectedItem++;
                        if (selectedItem > 2) {
                            selectedItem = 1;
                            break l5;
                        } else {
                            break l5;
                        }
                    case 5:
                        // DOWN moves forward one row of 3. Example: 4 → 7. From 8 to 10 it
                        // subtracts 3 back and stays put; it wraps to 1 only when still above 10
                        // after that.
                        selectedItem += 3;
                        if (selectedItem > 10) {
                            selectedItem -= 3;
                            if (selectedItem > 10) {
                                selectedItem = 1;
                                break l5;
                            }
                        }
                        break;
                    case 13:
                        handleGameKey(gameAction);
                        break;
                }
                return;
            case 8:
                switch (GameState.state) {
                    case 1:
                        handleMenuKey(gameAction);
                        return;
                    case 2:
                        // FIRE on settings toggles music for item 1 and sound for any other item.
                        if (selectedItem == 1) {
                            if (GameState.musicOn == 0) {
                                GameState.musicOn = 1;
                                return;
                            } else {
                                GameState.musicOn = 0;
                                return;
                            }
                        }
                        if (GameState.sfxOn == 0) {
                            GameState.sfxOn = 1;
                            return;
                        } else {
                            GameState.sfxOn = 0;
                            return;
                        }
                    case 4:
                        // World 0 always opens level select. Otherwise it opens when worldIndex is
                        // 1 and unlockedLevel > 10, or whenever levelCompleted[10] is 1, for any
                        // shown world.
                        if (worldIndex == 0) {
                            GameState.state = 5;
                            selectedItem = 1;
                        }
                        if ((worldIndex == 1 && unlockedLevel > 10) || levelCompleted[10] == 1) {
                            GameState.state = 5;
                            selectedItem = 1;
                            return;
                        }
                        break;
                    case 5:
                        // Level number from world and slot: world 1, slot 3 gives level 13.
                        currentLevel = worldIndex * 10 + selectedItem;
                        if (currentLevel <= unlockedLevel || levelCompleted[worldIndex * 10 + selectedItem] == 1) {
                            startLevel();
                            GameState.state = 10;
                            return;
                        }
                        break;
                    // Pause menu. 1 opens level select. 2 opens settings with flagL set so back
                    // returns here. 3 resumes via state 10 and clears the shop return flags.
                    case 6:
                        {
                            int key = gameAction;
                            BananaGameCanvas canvas = this;
                            if (key == 8) {
                                switch (canvas.selectedItem) {
                                    case 1:
                                        GameState.state = 5;
                                        break l5;
                                    case 2:
                                        canvas.scene.flagL = true;
                                        GameState.state = 2;
                                        break l5;
                                    case 3:
                                        GameState.state = 10;
                                        GameScene sc = canvas.scene;
                                        GameScene sc1 = canvas.scene;
                                        canvas.scene.flagK = false;
                                        sc1.flagM = false;
                                        sc.flagL = false;
                                        if (GameState.musicOn == 0) {
                                            canvas.playBackgroundMusic(0);
                                            break l5;
                                        } else {
                                            canvas.stopAllMusic();
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                            return;
                        }
                    case 8:
                    case 22:
                        {
                            // States 8 and 22 share two buttons. In 22 (the demo's end screen)
                            // both choices clear every bought boost; in 8 they keep them.
                            int key = gameAction;
                            BananaGameCanvas canvas = this;
                            if (key == 8) {
                                {
                                    // Item 1 leaves: to the menu from 22, to level select from 8.
                                    // Item 2 retries: the demo restarts at state 16, a level
                                    // restarts through startLevel.
                                    if (canvas.selectedItem == 1) {
                                        if (GameState.state == 22) {
                                            GameState.state = 1;
                                            canvas.scene.resetPlayer();
                                            canvas.cakeActive = false;
                                            canvas.bananaBoostActive = false;
                                            canvas.laddooBoostActive = false;
                                            canvas.candyActive = false;
                                        } else {
                                            GameState.state = 5;
                                        }
                                    } else {
                                        if (GameState.state == 22) {
                                            canvas.scene.resetA();
                                            canvas.scene.resetB();
                                            canvas.monkey.start(canvas.santaImages[0].getWidth(), GameState.screenHeightF / 2.0f);
                                            GameState.state = 16;
                                            canvas.cakeActive = false;
                                            canvas.bananaBoostActive = false;
                                            canvas.laddooBoostActive = false;
                                            canvas.candyActive = false;
                                        } else {
                                            canvas.startLevel();
                                            GameState.state = 10;
                                        }
                                        break;
                                    }
                                }
                            }
                            return;
                        }
                    case 9:
                    case 12:
                        {
                            // Item 1 goes to level select. 2 replays and 3 advances currentLevel.
                            // Both then go to state 10 with springs reset to 5 and the shop return
                            // flags cleared.
                            int key = gameAction;
                            BananaGameCanvas canvas = this;
                            if (key == 8) {
                                switch (canvas.selectedItem) {
                                    case 1:
                                        GameState.state = 5;
                                        return;
                                    case 2:
                                        canvas.startLevel();
                                        break;
                                    case 3:
                                        canvas.currentLevel++;
                                        canvas.startLevel();
                                        // A banana boost still active when advancing refills 4
                                        // bananas; otherwise the new level starts with none.
                                        if (canvas.bananaBoostActive) {
                                            canvas.monkey.bananas = 4;
                                            break;
                                        } else {
                                            canvas.monkey.bananas = 0;
                                            break;
                                        }
                                    default:
                                        break l5;
                                }
                                GameState.state = 10;
                                GameScene sc = canvas.scene;
                                GameScene sc1 = canvas.scene;
                                canvas.scene.springC = (float) 5.0;
                                sc1.springB = (float) 5.0;
                                sc.springA = (float) 5.0;
                                GameScene sc2 = canvas.scene;
                                GameScene sc3 = canvas.scene;
                                canvas.scene.flagK = false;
                                sc3.flagM = false;
                                sc2.flagL = false;
                            }
                            break;
                        }
                    case 13:
                        handleGameKey(gameAction);
                        return;
                    // Closing the shop message box keeps the shop open, selecting item 1 on pages
                    // 0 and 1 and item 2 on the last page.
                    case 23:
                        GameState.state = 13;
                        if (this.scene.level < 2) {
                            selectedItem = 1;
                            return;
                        } else {
                            selectedItem = 2;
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
     * Draws the current state and then, in the second switch, runs that state's update. Per-frame
     * counters live in the scene, so paint is the game's clock.
     */
    public final void paint(Graphics graphics) {
        if (GameState.state == 0) {
            graphics.setColor(255, 255, 255);
        } else {
            graphics.setColor(0, 0, 0);
        }

        // Clears to white for the intro (state 0) and to black for every other state.
        graphics.fillRect(0, 0, getWidth(), getHeight());

        if (this.scene != null) {
            GameScene scene = this.scene;
            Graphics gfx = graphics;
            GameScene sc = scene;
            switch (GameState.state) {
                case 0:
                    sc.drawAt(gfx, sc.canvas.manoImage, 0.0f, 0.0f);
                    // Switches to state 19 once frameCount passes 80, about 82 paints or 2.7 s at
                    // 33 ms each.
                    if (sc.frameCount > 80) {
                        GameState.state = 19;
                        sc.frameCount = 0;
                    }
                    sc.frameCount++;
                    break;
                case 1:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        sc1.drawScaled(gfx2, sc1.canvas.factoryImage, sc1.factoryX, sc1.baseY, 0.0f);
                        if (sc1.flagG) {
                            sc1.drawScaled(gfx2, sc1.canvas.helpStoryImage, sc1.helpX, sc1.baseY + 1.7f, 0.0f);
                        }
                        if (sc1.flagI) {
                            sc1.drawScaled(gfx2, sc1.canvas.factory2Image, sc1.factory2X, sc1.baseY + 1.7f, 0.0f);
                        }
                        if (!sc1.flagG && !sc1.flagI) {
                            sc1.drawAt(gfx2, sc1.canvas.newGameImage, -0.745f, 0.2f);
                            sc1.drawAt(gfx2, sc1.canvas.settingImage, -0.745f, -0.02f);
                            sc1.drawAt(gfx2, sc1.canvas.helpImage, -0.745f, -0.28f);
                            sc1.drawAt(gfx2, sc1.canvas.demoImage, 0.745f, 0.21f);
                            sc1.drawAt(gfx2, sc1.canvas.aboutUsImage, 0.745f, -0.02f);
                            sc1.drawAt(gfx2, sc1.canvas.rateUsImage, 0.75f, -0.28f);
                            sc1.drawAt(gfx2, sc1.canvas.exitBoxImage, 0.8f, -0.87f);
                            sc1.drawAt(gfx2, sc1.canvas.crossImage, 0.8f, -0.87f);
                            // The selected menu entry is redrawn at 1.2 × scale with the selection
                            // marker beside it. Item 7 (exit) is reachable only by pointer, since
                            // handleMenuKey wraps at 6.
                            switch (sc1.canvas.selectedItem) {
                                case 1:
                                    sc1.drawScaled(gfx2, sc1.canvas.newGameImage, 1.2f, -0.74f, 0.2f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.81f, 0.2f);
                                    break;
                                case 2:
                                    sc1.drawScaled(gfx2, sc1.canvas.settingImage, 1.2f, -0.74f, -0.02f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.81f, -0.02f);
                                    break;
                                case 3:
                                    sc1.drawScaled(gfx2, sc1.canvas.helpImage, 1.2f, -0.74f, -0.28f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.82f, -0.28f);
                                    break;
                                case 4:
                                    sc1.drawScaled(gfx2, sc1.canvas.demoImage, 1.2f, 0.68f, 0.21f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, 0.78f, 0.2f);
                                    break;
                                case 5:
                                    sc1.drawScaled(gfx2, sc1.canvas.aboutUsImage, 1.2f, 0.685f, -0.02f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, 0.78f, -0.02f);
                                    break;
                                case 6:
                                    sc1.drawScaled(gfx2, sc1.canvas.rateUsImage, 1.2f, 0.69f, -0.28f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, 0.75f, -0.28f);
                                    break;
                                case 7:
                                    sc1.drawAt(gfx2, sc1.canvas.exitBoxImage, 0.8f, -0.87f);
                                    sc1.drawScaled(gfx2, sc1.canvas.crossImage, 1.2f, 0.8f, -0.87f);
                                    break;
                            }
                        }
                        break;
                    }
                case 2:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        if (sc1.flagL) {
                            sc1.drawAt(gfx2, sc1.canvas.factory2Image, 0.0f, 0.0f);
                        } else {
                            sc1.drawScaled(gfx2, sc1.canvas.factory2Image, sc1.factory2X, sc1.baseY + 1.7f, 0.0f);
                            sc1.drawScaled(gfx2, sc1.canvas.factoryImage, sc1.factoryX, sc1.baseY, 0.0f);
                        }
                        // Settings icons are drawn only after the panel has stopped (slideSpeed ≤
                        // 0) and while it is not closing (flagH).
                        if (sc1.slideSpeed <= 0.0f && !sc1.flagH) {
                            switch (sc1.canvas.selectedItem) {
                                case 1:
                                    sc1.drawScaled(gfx2, sc1.canvas.musicImage, 1.2f, -0.3f, 0.1f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.42f, 0.1f);
                                    break;
                                case 2:
                                    sc1.drawScaled(gfx2, sc1.canvas.soundImage, 1.2f, -0.3f, -0.16f);
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.42f, -0.16f);
                                    break;
                            }
                            if (sc1.canvas.selectedItem != 1) {
                                sc1.drawAt(gfx2, sc1.canvas.musicImage, -0.3f, 0.1f);
                            }
                            // The cross marks a setting that is off (flag == 1).
                            if (GameState.musicOn == 1) {
                                sc1.drawAt(gfx2, sc1.canvas.crossImage, -0.3f, 0.1f);
                            }
                            if (sc1.canvas.selectedItem != 2) {
                                sc1.drawAt(gfx2, sc1.canvas.soundImage, -0.3f, -0.16f);
                            }
                            if (GameState.sfxOn == 1) {
                                sc1.drawAt(gfx2, sc1.canvas.crossImage, -0.3f, -0.16f);
                            }
                        }
                        sc1.drawHud(gfx2);
                        break;
                    }
                case 3:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        sc1.drawScaled(gfx2, sc1.canvas.helpStoryImage, sc1.helpX, sc1.baseY + 1.7f, 0.0f);
                        sc1.drawScaled(gfx2, sc1.canvas.factoryImage, sc1.factoryX, sc1.baseY, 0.0f);
                        sc1.drawHud(gfx2);
                        break;
                    }
                case 4:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        {
                            {
                                sc1.drawBackdrop(gfx2);
                                // A world card is drawn only while its y lies inside -1.1..1.1,
                                // i.e. near the visible area.
                                if (sc1.yA > -1.1f && sc1.yA < 1.1f) {
                                    sc1.drawScaled(gfx2, sc1.canvas.worldUnlockImages[0], sc1.xA, sc1.yA, 0.0f);
                                }
                                if (sc1.yB > -1.1f && sc1.yB < 1.1f) {
                                    sc1.drawScaled(gfx2, sc1.canvas.worldUnlockImages[1], sc1.xB, sc1.yB, 0.0f);
                                    if (sc1.canvas.unlockedLevel < 10 && sc1.canvas.levelCompleted[10] == 0) {
                                        {
                                            sc1.drawScaled(gfx2, sc1.canvas.worldLockImage, sc1.xB - 0.04f, sc1.yB + 0.08f, 0.0f);
                                        }
                                    }
                                }
                                if (sc1.yC > -1.1f && sc1.yC < 1.1f) {
                                    sc1.drawScaled(gfx2, sc1.canvas.worldUnlockImages[2], sc1.xC, sc1.yC, 0.0f);
                                }
                                // Same bounds as the LEFT and RIGHT handlers, so an arrow shows
                                // exactly when a step in that direction is allowed.
                                if (sc1.power > 1) {
                                    sc1.drawScaled(gfx2, sc1.canvas.arrowImages[1], sc1.arrowLeftX, -0.85f, 0.0f);
                                }
                                if (sc1.power < 20) {
                                    sc1.drawScaled(gfx2, sc1.canvas.arrowImages[0], sc1.arrowRightX, 0.75f, 0.0f);
                                }
                            }
                            {
                                sc1.drawHud(gfx2);
                                break;
                            }
                        }
                    }
                case 5:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        {
                            {
                                sc1.drawBackdrop(gfx2);
                                // Slots 0–5 form a 3 × 2 grid: column i % 3, row i / 3. Example: i
                                // = 4 gives x = -0.5 + 0.5 = 0.0 and y = 0.38 - 0.35 = 0.03.
                                for (int i = 0; i < 6; i++) {
                                    if (sc1.canvas.unlockedLevel <= i + sc1.canvas.worldIndex * 10 && sc1.canvas.levelCompleted[i + sc1.canvas.worldIndex * 10] != 1) {
                                        sc1.drawAt(gfx2, sc1.canvas.levelLockImages[1], -0.5f + i % 3 * 0.5f, 0.38f - i / 3 * 0.35f);
                                    } else {
                                        sc1.drawScaled(gfx2, sc1.canvas.levelLockImages[0], sc1.highlight == i ? 1.2f : 1.0f, -0.5f + i % 3 * 0.5f, 0.38f - i / 3 * 0.35f);
                                    }
                                    // Three empty banana icons first, then as many lit icons as
                                    // bananaCounts holds, drawn over them.
                                    for (int i1 = 0; i1 < 3; i1++) {
                                        sc1.drawAt(gfx2, sc1.canvas.bananaLevelImages[0], -0.58f + i % 3 * 0.5f + i1 * 0.1f, 0.33f - i / 3 * 0.35f);
                                    }
                                    for (int i1 = 0; i1 < sc1.canvas.bananaCounts[i + sc1.canvas.worldIndex * 10]; i1++) {
                                        sc1.drawAt(gfx2, sc1.canvas.bananaLevelImages[1], -0.58f + i % 3 * 0.5f + i1 * 0.1f, 0.33f - i / 3 * 0.35f);
                                    }
                                }
                            }
                            {
                                // Slots 6–9 form one row of four spaced 0.44 apart, starting at x
                                // = -0.65.
                                for (int i = 0; i < 4; i++) {
                                    if (sc1.canvas.unlockedLevel > i + 6 + sc1.canvas.worldIndex * 10) {
                                        sc1.drawScaled(gfx2, sc1.canvas.levelLockImages[0], sc1.highlight == i + 6 ? 1.2f : 1.0f, -0.65f + i % 4 * 0.44f, -0.35f - i / 4 * 0.35f);
                                    } else {
                                        sc1.drawAt(gfx2, sc1.canvas.levelLockImages[1], -0.65f + i % 4 * 0.44f, -0.35f - i / 4 * 0.35f);
                                    }
                                    for (int i1 = 0; i1 < 3; i1++) {
                                        sc1.drawAt(gfx2, sc1.canvas.bananaLevelImages[0], -0.73f + i % 4 * 0.44f + i1 * 0.1f, -0.42f - i / 4 * 0.5f);
                                    }
                                    for (int i1 = 0; i1 < sc1.canvas.bananaCounts[i + 6 + sc1.canvas.worldIndex * 10]; i1++) {
                                        sc1.drawAt(gfx2, sc1.canvas.bananaLevelImages[1], -0.73f + i % 4 * 0.44f + i1 * 0.1f, -0.42f - i / 4 * 0.5f);
                                    }
                                }
                                // The marker uses the 3 × 2 grid for items 1–6 and the bottom row
                                // for 7–10.
                                if (sc1.canvas.selectedItem < 7 && sc1.canvas.selectedItem != 0) {
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.6f + (sc1.canvas.selectedItem - 1) % 3 * 0.5f, 0.38f - (sc1.canvas.selectedItem - 1) / 3 * 0.35f);
                                } else {
                                    sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.75f + (sc1.canvas.selectedItem - 7) % 4 * 0.44f, -0.35f - (sc1.canvas.selectedItem - 7) / 4 * 0.35f);
                                }
                                sc1.drawHud(gfx2);
                                break;
                            }
                        }
                    }
                case 6:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.bgScrollImages[0], 0.0f, 0.0f);
                        sc1.drawBackdrop(gfx2);
                        sc1.drawAt(gfx2, sc1.canvas.congratulationImage, 0.0f, -0.02f);
                        sc1.drawAt(gfx2, sc1.canvas.pauseImage, 0.02f, -0.1f);
                        sc1.drawAt(gfx2, sc1.canvas.menuButtonImage, -0.37f, -0.25f);
                        sc1.drawAt(gfx2, sc1.canvas.settingButtonImage, 0.08f, -0.31f);
                        sc1.drawAt(gfx2, sc1.canvas.playButtonImage, 0.49f, -0.25f);
                        switch (sc1.canvas.selectedItem) {
                            case 1:
                                sc1.drawScaled(gfx2, sc1.canvas.menuButtonImage, 1.2f, -0.37f, -0.25f);
                                sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.49f, -0.25f);
                                break;
                            case 2:
                                sc1.drawScaled(gfx2, sc1.canvas.settingButtonImage, 1.2f, 0.08f, -0.31f);
                                sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.02f, -0.31f);
                                break;
                            case 3:
                                sc1.drawScaled(gfx2, sc1.canvas.playButtonImage, 1.2f, 0.49f, -0.25f);
                                sc1.drawAt(gfx2, sc1.canvas.selectionImage, 0.35f, -0.25f);
                                break;
                        }
                        // rotateImage builds a new rotated copy of the border image on every paint
                        // of this state.
                        if (sc1.canvas.currentLevel > 10) {
                            // Places the border image center h/4 px from the edge, given as a
                            // fraction of screen height. Example: h = 120 and screen height 320
                            // gives -1 + 30 / 320 ≈ -0.906.
                            sc1.drawAt(gfx2, sc1.canvas.backgroundImage, 0.0f, -1.0f + sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                            sc1.drawAt(gfx2, rotateImage(sc1.canvas.backgroundImage, 180.0f), 0.0f, 1.0f - sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                        } else if (sc1.canvas.currentLevel > 0) {
                            sc1.drawAt(gfx2, sc1.canvas.backgroundImage, 0.0f, -1.0f + sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                            sc1.drawAt(gfx2, rotateImage(sc1.canvas.backgroundImage, 180.0f), 0.0f, 1.0f - sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                        }
                        break;
                    }
                case 7:
                case 10:
                case 11:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        // tick advances every paint; animFrame every 4th, about 7.5 times per
                        // second.
                        sc.tick++;
                        if (sc1.tick % 4 == 0) {
                            sc1.animFrame++;
                        }
                        if (sc1.canvas.currentLevel > 10) {
                            {
                                if (sc1.canvas.bgOffsetA < sc1.canvas.screenWidth) {
                                    // Anchor 6 is LEFT | VCENTER. Two copies of the background are
                                    // drawn whenever their left edge is still on screen, so one
                                    // follows the other while the offsets move.
                                    gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetA, sc1.toScreenY(0.0f), 6);
                                }
                                if (sc1.canvas.bgOffsetB < sc1.canvas.screenWidth) {
                                    gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetB, sc1.toScreenY(0.0f), 6);
                                }
                            }
                        } else if (sc1.canvas.currentLevel > 0) {
                            {
                                if (sc1.canvas.bgOffsetA < sc1.canvas.screenWidth) {
                                    gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetA, sc1.toScreenY(0.0f), 6);
                                }
                                if (sc1.canvas.bgOffsetB < sc1.canvas.screenWidth) {
                                    gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetB, sc1.toScreenY(0.0f), 6);
                                }
                            }
                        }
                        sc1.drawSparks(gfx2);
                        {
                            {
                                {
                                    sc1.drawRopes(gfx2);
                                    if (sc1.canvas.monkey.ropeX > -200.0f && sc1.canvas.monkey.ropeX < GameState.screenWidthF + 100.0f) {
                                        sc1.drawWorld(gfx2, sc1.canvas.launchpadImage, sc1.canvas.monkey.ropeX, sc1.canvas.monkey.ropeY);
                                    }
                                    if (sc1.canvas.missionCompleteX > -200.0f && sc1.canvas.missionCompleteX < GameState.screenWidthF + 200.0f) {
                                        sc1.drawWorld(gfx2, sc1.canvas.missionCompleteImage, sc1.canvas.missionCompleteX, GameState.screenHeightF / 2.0f);
                                    }
                                    // State 7 advances ropeTick every second paint and cycles the
                                    // four spark images around the monkey.
                                    if (GameState.state == 7) {
                                        if (sc1.tick % 2 == 0) {
                                            sc1.canvas.monkey.ropeTick++;
                                        }
                                        if (sc1.canvas.monkey.throwing) {
                                            sc1.drawWorld(gfx2, sc1.canvas.santaImages[sc1.canvas.monkey.frame], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                                            sc1.drawWorld(gfx2, sc1.canvas.sparkImages[sc1.canvas.monkey.ropeTick % sc1.canvas.sparkImages.length], sc1.canvas.monkey.x - sc1.canvas.santaImages[0].getWidth() / 2, sc1.canvas.monkey.y - sc1.canvas.santaImages[0].getHeight() / 2);
                                        } else if (sc1.canvas.monkey.catching) {
                                            sc1.drawWorld(gfx2, sc1.canvas.santaImages[sc1.canvas.monkey.frame], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                                            sc1.drawWorld(gfx2, sc1.canvas.sparkImages[sc1.canvas.monkey.ropeTick % sc1.canvas.sparkImages.length], sc1.canvas.monkey.x - sc1.canvas.santaImages[0].getWidth() / 2, sc1.canvas.monkey.y - sc1.canvas.santaImages[0].getHeight() / 2);
                                        }
                                    } else if (sc1.canvas.monkey.falling) {
                                        // Monkey sprite by priority: state 7 throwing or catching,
                                        // then falling, then hooked, then the default frames.
                                        sc1.drawScaled(gfx2, sc1.canvas.santaTransImages[sc1.spriteFrame % sc1.canvas.santaTransImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                                    } else if (sc1.canvas.monkey.hooked) {
                                        if (sc1.canvas.monkey.falling) {
                                            sc1.drawScaled(gfx2, sc1.canvas.santaTransImages[sc1.spriteFrame % sc1.canvas.santaTransImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                                        } else {
                                            sc1.drawWorld(gfx2, sc1.canvas.santaMotuImages[sc1.spriteFrame % sc1.canvas.santaMotuImages.length], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                                        }
                                    } else {
                                        sc1.drawScaled(gfx2, sc1.canvas.santaImages[sc1.spriteFrame % sc1.canvas.santaImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                                    }
                                    // While flashing, the default frame is drawn on top on every
                                    // other animTick.
                                    if (sc1.canvas.monkey.flashing && sc1.canvas.monkey.animTick % 2 == 0) {
                                        sc1.drawScaled(gfx2, sc1.canvas.santaImages[sc1.spriteFrame % sc1.canvas.santaImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                                    }
                                    if (sc1.canvas.currentLevel > 10) {
                                        {
                                            if (sc1.canvas.tileOffsetA < sc1.canvas.screenWidth) {
                                                // With anchor VCENTER at screenHeight - h/4, the
                                                // bottom border shows 3/4 of its height: for h =
                                                // 120, center at 30 px above the edge, 90 px
                                                // visible. The rotated copy mirrors this at the top.
                                                gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                                gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                            }
                                            if (sc1.canvas.tileOffsetB < sc1.canvas.screenWidth) {
                                                gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                                gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                            }
                                        }
                                    } else if (sc1.canvas.currentLevel > 0) {
                                        {
                                            if (sc1.canvas.tileOffsetA < sc1.canvas.screenWidth) {
                                                gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                                gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                            }
                                            if (sc1.canvas.tileOffsetB < sc1.canvas.screenWidth) {
                                                gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                                gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                                            }
                                        }
                                    }
                                    sc1.drawAt(gfx2, sc1.canvas.pauseButtonImage, 0.82f, -0.88f);
                                    if (sc1.canvas.selectedItem == 1) {
                                        sc1.drawScaled(gfx2, sc1.canvas.pauseButtonImage, 1.2f, 0.82f, -0.88f);
                                    }
                                    sc1.drawMenuFrame(gfx2);
                                    // This runs on every paint in state 11. start() on a player
                                    // that is already started returns at once. Once the player has
                                    // been stopped (and sits in PREFETCHED), the next paint
                                    // rebuilds and restarts it. stopAllMusic before pause
                                    // therefore only silences it until play resumes.
                                    if (GameState.state == 11) {
                                        sc1.canvas.playBackgroundMusic(0);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                case 8:
                case 22:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.bgScrollImages[0], 0.0f, 0.0f);
                        if (GameState.state == 8) {
                            sc1.drawBackdrop(gfx2);
                        }
                        sc1.drawAt(gfx2, sc1.canvas.congratulationImage, 0.0f, -0.02f);
                        sc1.drawAt(gfx2, sc1.canvas.levelFailedImage, 0.02f, -0.1f);
                        sc1.drawAt(gfx2, sc1.canvas.menuButtonImage, -0.37f, -0.25f);
                        sc1.drawAt(gfx2, sc1.canvas.repeatButtonImage, 0.08f, -0.31f);
                        sc1.drawAt(gfx2, sc1.canvas.backgroundImage, 0.0f, -1.0f + sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                        sc1.drawAt(gfx2, rotateImage(sc1.canvas.backgroundImage, 180.0f), 0.0f, 1.0f - sc1.canvas.backgroundImage.getHeight() / 4 / sc1.canvas.screenHeightF);
                        switch (sc1.canvas.selectedItem) {
                            case 1:
                                sc1.drawScaled(gfx2, sc1.canvas.menuButtonImage, 1.2f, -0.37f, -0.25f);
                                sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.49f, -0.25f);
                                break;
                            case 2:
                                sc1.drawScaled(gfx2, sc1.canvas.repeatButtonImage, 1.2f, 0.08f, -0.31f);
                                sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.02f, -0.31f);
                                break;
                        }
                        break;
                    }
                case 9:
                case 12:
                    sc.drawMenuLayer(gfx);
                    break;
                case 13:
                case 23:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        int totalBananas = sc.canvas.totalBananas;
                        String text;
                        // Half the number's pixel width, used to center it. Example: 345 with 16
                        // px digits gives 3 × 16 / 2 = 24 px, computed in integers.
                        float textWidth = (text = new StringBuffer().append(totalBananas).append("").toString()).length() * sc1.canvas.fontDigits[0].getWidth() / 2;
                        sc1.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        sc1.drawAt(gfx2, sc1.canvas.totalBananaImage, 0.0f, 0.9f);
                        sc1.drawNumber(gfx2, totalBananas, sc1.toScreenX(0.04f) - textWidth, sc1.toScreenY(0.8f));
                        sc1.drawScaled(gfx2, sc1.canvas.shopItemImages[0], sc1.itemScale0, sc1.itemX0, 0.1f);
                        sc1.drawScaled(gfx2, sc1.canvas.shopItemImages[1], sc1.itemScale1, sc1.itemX1, 0.1f);
                        sc1.drawScaled(gfx2, sc1.canvas.shopItemImages[2], sc1.itemScale2, sc1.itemX2, 0.1f);
                        // Page icons and the selection marker appear only after the slide has
                        // stopped. Page 0 holds three boosts, page 1 juice and two locks, page 2
                        // the gift.
                        if (sc1.slideSpeed <= 0.0f) {
                            switch (sc1.level) {
                                case 0:
                                    sc1.drawScaled(gfx2, sc1.canvas.laddooBoostImages[0], sc1.iconX0, -0.475f, 0.295f);
                                    sc1.drawScaled(gfx2, sc1.canvas.candyImages[0], sc1.iconX1, -0.5f, 0.1f);
                                    sc1.drawScaled(gfx2, sc1.canvas.cakeImages[0], sc1.iconX2, -0.5f, -0.09f);
                                    break;
                                case 1:
                                    sc1.drawScaled(gfx2, sc1.canvas.juiceImages[0], sc1.iconX0, -0.61f, 0.31f);
                                    sc1.drawScaled(gfx2, sc1.canvas.lockOnImage, sc1.iconX1, -0.61f, 0.1f);
                                    sc1.drawScaled(gfx2, sc1.canvas.lockOnImage, sc1.iconX2, -0.61f, -0.1f);
                                    break;
                                case 2:
                                    sc1.drawScaled(gfx2, sc1.canvas.giftOnImage, sc1.iconX3, -0.585f, 0.11f);
                                    break;
                            }
                            if (GameState.state != 23) {
                                switch (sc1.canvas.selectedItem) {
                                    case 1:
                                        sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.68f, 0.3f);
                                        break;
                                    case 2:
                                        sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.68f, 0.1f);
                                        break;
                                    case 3:
                                        sc1.drawAt(gfx2, sc1.canvas.selectionImage, -0.68f, -0.1f);
                                        break;
                                }
                            }
                        }
                        if (sc1.level > 0) {
                            sc1.drawScaled(gfx2, sc1.canvas.arrowImages[1], sc1.arrowLeftX, -0.75f, -0.45f);
                        }
                        if (sc1.level < 2) {
                            sc1.drawScaled(gfx2, sc1.canvas.arrowImages[0], sc1.arrowRightX, 0.75f, -0.45f);
                        }
                        if (GameState.state == 23) {
                            // message box with a single button
                            String title = sc1.title;
                            // Message box drawn over the shop, with a title band, a lower band and
                            // one centered button holding label.
                            Graphics gfx3 = gfx2;
                            GameScene sc2 = sc1;
                            // Band height is screenHeight / 6 - 30. Example: a 320 px screen gives
                            // 23, so the box starts at y = 120 and is 46 px tall. Below 180 px of
                            // height the value is 0 or less and fillRect draws nothing.
                            int overlayHeight = sc1.canvas.screenHeight / 6 - 30;
                            int overlayWidth = sc2.canvas.screenWidth - 40;
                            // Font.getFont(64, 0, 8) is a proportional, plain, small font.
                            gfx3.setFont(Font.getFont(64, 0, 8));
                            gfx3.setColor(128, 128, 128);
                            gfx3.fillRect(20, sc2.canvas.screenHeight / 2 - 40, overlayWidth, overlayHeight + 5);
                            gfx3.setColor(192, 192, 192);
                            gfx3.fillRect(20, sc2.canvas.screenHeight / 2 - 35 + overlayHeight, overlayWidth, overlayHeight - 5);
                            gfx3.setColor(255, 255, 255);
                            gfx3.drawRect(20, sc2.canvas.screenHeight / 2 - 40, overlayWidth, overlayHeight * 2);
                            gfx3.drawString(title, 30, sc2.canvas.screenHeight / 2 - 25, 0);
                            Graphics gfx4 = gfx3;
                            GameScene sc3 = sc2;
                            // The button is screenWidth / 6 wide and centered. Example: 240 px
                            // gives a 40 px button at x = 100, highlighted when selectedItem is 1.
                            int h2 = sc2.canvas.screenHeight / 6 - 30;
                            int y3 = sc3.canvas.screenHeight / 2 - 35 + h2 + 4;
                            int w4 = sc3.canvas.screenWidth / 6;
                            gfx4.setColor(221, 221, 221);
                            gfx4.fillRect(sc3.canvas.screenWidth / 2 - w4 / 2, y3, w4, h2 / 2);
                            gfx4.setColor(221, 211, 21);
                            switch (sc3.canvas.selectedItem) {
                                case 1:
                                    gfx4.fillRect(sc3.canvas.screenWidth / 2 - w4 / 2, y3, w4, h2 / 2);
                                    break;
                            }
                            gfx4.setColor(0, 0, 0);
                            gfx4.drawRect(sc3.canvas.screenWidth / 2 - w4 / 2, y3, w4, h2 / 2);
                            gfx4.setFont(Font.getFont(64, 0, 8));
                            gfx4.setColor(0, 0, 0);
                            gfx4.drawString(sc3.label, sc3.canvas.screenWidth / 2 - w4 / 2 + 13, y3, 0);
                        }
                        sc1.drawHud(gfx2);
                        break;
                    }
                case 16:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        // Demo state counters: animFrame every 4th paint, spriteFrame every 3rd.
                        sc.frameCount++;
                        if (sc1.frameCount % 4 == 0) {
                            sc1.animFrame++;
                        }
                        if (sc1.frameCount % 3 == 0) {
                            sc1.spriteFrame++;
                        }
                        if (sc1.canvas.bgOffsetA < sc1.canvas.screenWidth) {
                            gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetA, sc1.toScreenY(0.0f), 6);
                        }
                        if (sc1.canvas.bgOffsetB < sc1.canvas.screenWidth) {
                            gfx2.drawImage(sc1.canvas.bgScrollImages[0], (int) sc1.canvas.bgOffsetB, sc1.toScreenY(0.0f), 6);
                        }
                        sc1.drawBackLayer(gfx2);
                        sc1.drawMidLayer(gfx2);
                        if (sc1.laneA > -200.0f && sc1.laneA < GameState.screenWidthF + 200.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImage, sc1.laneA, GameState.screenHeightF / 2.0f);
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImages[0], sc1.laneA, GameState.screenHeightF / 2.0f);
                        }
                        if (sc1.laneB > -200.0f && sc1.laneB < GameState.screenWidthF + 200.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImage, sc1.laneB, GameState.screenHeightF / 2.0f);
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImages[1], sc1.laneB, GameState.screenHeightF / 2.0f);
                        }
                        if (sc1.laneC > -200.0f && sc1.laneC < GameState.screenWidthF + 200.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImage, sc1.laneC, GameState.screenHeightF / 2.0f);
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImages[2], sc1.laneC, GameState.screenHeightF / 2.0f);
                        }
                        if (sc1.laneD > -200.0f && sc1.laneD < GameState.screenWidthF + 200.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImage, sc1.laneD, GameState.screenHeightF / 2.0f);
                            sc1.drawWorld(gfx2, sc1.canvas.tutorialTextImages[3], sc1.laneD, GameState.screenHeightF / 2.0f);
                        }

                        // Here the launchpad is drawn only while it is in the left quarter of the
                        // screen, not up to width + 100 as in play.
                        if (sc1.canvas.monkey.ropeX > -200.0f && sc1.canvas.monkey.ropeX < GameState.screenWidthF / 4.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.launchpadImage, sc1.canvas.monkey.ropeX, sc1.canvas.monkey.ropeY);
                        }
                        if (sc1.canvas.missionCompleteX > -200.0f && sc1.canvas.missionCompleteX < GameState.screenWidthF + 200.0f) {
                            sc1.drawWorld(gfx2, sc1.canvas.missionCompleteImage, sc1.canvas.missionCompleteX, GameState.screenHeightF / 2.0f);
                        }

                        if (GameState.state == 7) {
                            if (sc1.frameCount % 2 == 0) {
                                sc1.canvas.monkey.ropeTick++;
                            }
                            if (sc1.canvas.monkey.throwing) {
                                sc1.drawWorld(gfx2, sc1.canvas.santaImages[sc1.canvas.monkey.frame], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                                sc1.drawWorld(gfx2, sc1.canvas.sparkImages[sc1.canvas.monkey.ropeTick % sc1.canvas.sparkImages.length], sc1.canvas.monkey.x - sc1.canvas.santaImages[0].getWidth() / 2, sc1.canvas.monkey.y - sc1.canvas.santaImages[0].getHeight() / 2);
                            } else if (sc1.canvas.monkey.catching) {
                                sc1.drawWorld(gfx2, sc1.canvas.santaImages[sc1.canvas.monkey.frame], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                                sc1.drawWorld(gfx2, sc1.canvas.sparkImages[sc1.canvas.monkey.ropeTick % sc1.canvas.sparkImages.length], sc1.canvas.monkey.x - sc1.canvas.santaImages[0].getWidth() / 2, sc1.canvas.monkey.y - sc1.canvas.santaImages[0].getHeight() / 2);
                            }
                        } else if (sc1.canvas.monkey.falling) {
                            // The demo's falling frames come from santaTransMotuImages, while play
                            // uses santaTransImages.
                            sc1.drawScaled(gfx2, sc1.canvas.santaTransMotuImages[sc1.spriteFrame % sc1.canvas.santaTransMotuImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                        } else if (sc1.canvas.monkey.hooked) {
                            if (sc1.canvas.monkey.falling) {
                                sc1.drawScaled(gfx2, sc1.canvas.santaTransImages[sc1.spriteFrame % sc1.canvas.santaTransImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                            } else {
                                sc1.drawWorld(gfx2, sc1.canvas.santaMotuImages[sc1.spriteFrame % sc1.canvas.santaMotuImages.length], sc1.canvas.monkey.x, sc1.canvas.monkey.y);
                            }
                        } else {
                            sc1.drawScaled(gfx2, sc1.canvas.santaImages[sc1.spriteFrame % sc1.canvas.santaImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                        }
                        if (sc1.canvas.monkey.flashing && sc1.canvas.monkey.animTick % 2 == 0) {
                            sc1.drawScaled(gfx2, sc1.canvas.santaImages[sc1.spriteFrame % sc1.canvas.santaImages.length], sc1.canvas.monkey.scale, sc1.toWorldX(sc1.canvas.monkey.x), sc1.toWorldY(sc1.canvas.monkey.y));
                        }

                        if (sc1.canvas.tileOffsetA < sc1.canvas.screenWidth) {
                            gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                            gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetA, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                        }
                        if (sc1.canvas.tileOffsetB < sc1.canvas.screenWidth) {
                            gfx2.drawImage(sc1.canvas.backgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.screenHeight - sc1.canvas.backgroundImage.getHeight() / 4, 6);
                            gfx2.drawImage(sc1.canvas.mirroredBackgroundImage, (int) sc1.canvas.tileOffsetB, sc1.canvas.backgroundImage.getHeight() / 4, 6);
                        }
                        sc1.drawMenuFrame(gfx2);
                        if (GameState.state == 16) {
                            sc1.canvas.playBackgroundMusic(0);
                        }
                        break;
                    }
                case 18:
                    sc.drawAt(gfx, sc.canvas.splashImage, 0.0f, 0.0f);
                    break;
                case 19:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.adImage, 0.0f, 0.0f);
                        sc1.drawAt(gfx2, sc1.canvas.skipImage, 0.7f, -0.85f);
                        sc1.drawAt(gfx2, sc1.canvas.downloadImage, -0.7f, -0.85f);
                        break;
                    }
                case 20:
                    {
                        Graphics gfx2 = gfx;
                        GameScene sc1 = sc;
                        sc.drawAt(gfx2, sc1.canvas.menuImage, 0.0f, 0.0f);
                        sc1.drawAt(gfx2, sc1.canvas.aboutUsScreenImage, 0.0f, 0.0f);
                        sc1.drawHud(gfx2);
                        break;
                    }
            }
            GameScene sc1 = sc;
            // The update step runs after drawing, so each frame shows the state from before this
            // update.
            switch (GameState.state) {
                case 7:
                case 11:
                    sc1.frameCount++;
                    if (sc1.frameCount % 2 == 0) {
                        sc1.spriteFrame++;
                    }
                    // Exactly one monkey update per frame: release while locked, swing while
                    // throwing, swinging or catching, else the general game update.
                    if (sc1.canvas.monkey.locked) {
                        sc1.canvas.monkey.release();
                        break;
                    } else if (sc1.canvas.monkey.throwing || sc1.canvas.monkey.swinging || sc1.canvas.monkey.catching) {
                        sc1.canvas.monkey.swing();
                        break;
                    } else {
                        sc1.updateGame();
                        break;
                    }
                case 13:
                    // slide the shop pages left or right
                    if (sc1.slideActive) {
                        // Shop page slide. Each frame the three item positions move by slideSpeed,
                        // which drops by 0.005 per frame. When it goes below zero it is set back
                        // to 0.03, so the pages keep creeping until a snap sets slideSpeed to
                        // exactly 0. Snap targets put the chosen page at x = 0: page 0 → (0, 1.5,
                        // 3), page 1 → (-1.5, 0, 1.5), page 2 → (-3, -1.5, 0).
                        GameScene sc2 = sc1;
                        if (sc1.dragLeft) {
                            sc2.itemX0 -= sc2.slideSpeed;
                            sc2.itemX1 -= sc2.slideSpeed;
                            sc2.itemX2 -= sc2.slideSpeed;
                            // Example from handleGameKey's start speed of 0.125: after 25 frames
                            // the speed is near zero, then restarts at 0.03. The slide never stops
                            // on its own and only ends through the snap tests below.
                            sc2.slideSpeed -= 0.005f;
                            if (sc2.slideSpeed < 0.0f) {
                                sc2.slideSpeed = 0.03f;
                            }
                            // Scale moves 0.046 per frame from the page being left to the page
                            // being entered. The clamps after the branch keep every scale at or
                            // below 1.0.
                            if (sc2.itemScale0 > 0.05f) {
                                sc2.itemScale0 -= 0.046f;
                                sc2.itemScale1 += 0.046f;
                            } else if (sc2.itemScale1 > 0.05f) {
                                sc2.itemScale1 -= 0.046f;
                                sc2.itemScale2 += 0.046f;
                            }
                            if (sc2.itemX0 < -1.5 && sc2.level == 1) {
                                sc2.itemX0 = -1.5f;
                                sc2.itemX1 = 0.0f;
                                sc2.itemX2 = 1.5f;
                                sc2.itemScale1 = 1.0f;
                                sc2.slideSpeed = 0.0f;
                            }
                            if (sc2.itemX1 < -1.5f && sc2.level == 2) {
                                sc2.itemX0 = -3.0f;
                                sc2.itemX1 = -1.5f;
                                sc2.itemX2 = 0.0f;
                                sc2.itemScale2 = 1.0f;
                                sc2.slideSpeed = 0.0f;
                            }
                            // This clears dragLeft, settled and slideActive only once a snap has
                            // run. An unreached snap position leaves the slide running.
                            if (sc2.slideSpeed == 0.0f) {
                                sc2.dragLeft = false;
                                sc2.settled = true;
                                sc2.slideActive = false;
                            }
                        } else if (sc2.dragRight) {
                            sc2.itemX0 += sc2.slideSpeed;
                            sc2.itemX1 += sc2.slideSpeed;
                            sc2.itemX2 += sc2.slideSpeed;
                            sc2.slideSpeed -= 0.005f;
                            if (sc2.slideSpeed < 0.0f) {
                                sc2.slideSpeed = 0.03f;
                            }
                            if (sc2.itemScale2 > 0.05f) {
                                sc2.itemScale2 -= 0.046f;
                                sc2.itemScale1 += 0.046f;
                            } else if (sc2.itemScale1 > 0.05f) {
                                sc2.itemScale1 -= 0.046f;
                                sc2.itemScale0 += 0.046f;
                            }
                            if (sc2.itemX1 > 1.5f && sc2.level == 0) {
                                sc2.itemX0 = 0.0f;
                                sc2.itemX1 = 1.5f;
                                sc2.itemX2 = 3.0f;
                                sc2.itemScale0 = 1.0f;
                                sc2.slideSpeed = 0.0f;
                            }
                            if (sc2.itemX2 > 1.5f && sc2.level == 1) {
                                sc2.itemX0 = -1.5f;
                                sc2.itemX1 = 0.0f;
                                sc2.itemX2 = 1.5f;
                                sc2.itemScale1 = 1.0f;
                                sc2.slideSpeed = 0.0f;
                            }
                            if (sc2.slideSpeed == 0.0f) {
                                sc2.dragRight = false;
                                sc2.settled = true;
                                sc2.slideActive = false;
                            }
                        }
                        if (sc2.itemScale0 > 1.0f) {
                            sc2.itemScale0 = 1.0f;
                        }
                        if (sc2.itemScale1 > 1.0f) {
                            sc2.itemScale1 = 1.0f;
                        }
                        if (sc2.itemScale2 > 1.0f) {
                            sc2.itemScale2 = 1.0f;
                        }
                    }
                    break;
                case 16:
                    // The demo freezes while paused; drawing continues.
                    if (!sc1.paused) {
                        sc1.updateDrop();
                    }
                    break;
                default:
                    // Menu-style states: pulse while any slide flag is set, and spin angle one
                    // degree per frame, wrapping past 360 unless spin is set.
                    if (sc1.flagF || sc1.flagG || sc1.flagH || sc1.flagI) {
                        sc1.updatePulse();
                    }
                    if (sc1.angle > 360.0f) {
                        sc1.angle = 0.0f;
                    }
                    if (!sc1.spin) {
                        sc1.angle += 1.0f;
                    }
                    sc1.frameCount++;
                    // animIndex advances every 20 frames, about every 0.66 s at 33 ms.
                    if (sc1.frameCount % 20 == 0) {
                        sc1.animIndex++;
                    }
                    break;
            }
        }
        new StringBuffer().append(fps).append("").toString();
    }

    /**
     * Frame loop. It sleeps out the rest of frameDelayMs after each repaint, and sleeps 5 ms when
     * the frame already took longer so other threads still run.
     */
    public final void run() {
        long frames = 0L;
        long elapsed = 0L;
        Thread thread = Thread.currentThread();
        while (thread == gameThread) {
            long currentTimeMillis = System.currentTimeMillis();
            // repaint() only queues a paint request, so frameTime measures the request, not the
            // drawing.
            repaint();
            long frameTime = System.currentTimeMillis() - currentTimeMillis;
            try {
                if (frameTime < (long) frameDelayMs) {
                    Thread.sleep((long) frameDelayMs - frameTime);
                } else {
                    Thread.sleep(5L);
                }
            } catch (InterruptedException ex) {
                break;
            }
            frames += 1L;
            elapsed += System.currentTimeMillis() - currentTimeMillis;
            // fps is refreshed once per window of just over a second. Example: 31 frames in 1023
            // ms gives (long)(31 / 1023 × 1000) = 30.
            if (elapsed > 1000L) {
                fps = (long) ((double) frames / (double) elapsed * 1000.0);
                frames = 0L;
                elapsed = 0L;
            }
        }
        // Runs once the loop has ended, either through an interrupt or a changed gameThread.
        System.gc();
        Runtime.getRuntime().gc();
    }

    public final void playMusicTrack(int trackIndex) {
        try {
            System.gc();
            // Same convention as musicOn: sfxOn == 0 means sound effects play.
            if (GameState.sfxOn == 0) {
                // 300 == Player.PREFETCHED: recreate players that already played
                if (this.players[3] != null && this.players[3].getState() == 300) {
                    this.players[3].deallocate();
                    this.players[3] = Manager.createPlayer(getClass().getResourceAsStream("/Down.mid"), "audio/midi");
                }
                if (this.players[1] != null && this.players[1].getState() == 300) {
                    this.players[1].deallocate();
                    this.players[1] = Manager.createPlayer(getClass().getResourceAsStream("/Lavelcomp.mid"), "audio/midi");
                }
                if (this.players[2] != null && this.players[2].getState() == 300) {
                    this.players[2].deallocate();
                    this.players[2] = Manager.createPlayer(getClass().getResourceAsStream("/Power.mid"), "audio/midi");
                }
                // Players 0 and 4 are not rebuilt here, so replaying track 4 depends on that
                // player's own state. Any exception, including a null player, is swallowed and the
                // sound is skipped.
                this.players[trackIndex].realize();
                this.players[trackIndex].start();
            }
        } catch (Exception e) {
        }
    }

    public final void playBackgroundMusic(int trackIndex) {
        try {
            // musicOn == 0 means music is on: the pause menu resumes music only when it is 0, and
            // settings draws the cross when it is 1. loadSaveData maps any stored nonzero value to
            // 1, so only 0 and 1 occur.
            if (GameState.musicOn == 0) {
                System.gc();

                if (this.players[0] != null && this.players[0].getState() == 300) {
                    this.players[0].deallocate();
                    this.players[0] = Manager.createPlayer(getClass().getResourceAsStream("/Background.mid"), "audio/midi");
                }

                // -1 loops the background track indefinitely; it ends only through stop().
                this.players[0].setLoopCount(-1);
                this.players[0].start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops every player in index order. The first exception ends the loop, so players after a
     * failing one keep their current state.
     */
    public final void stopAllMusic() {
        try {
            for (int i = 0; i < this.players.length; i++) {
                this.players[i].stop();
            }
        } catch (Exception ex) {
        }
    }

    private static Image loadImage(String imageName) {
        try {
            String path;
            // Names are resolved from the root of the application's resources. Any failure returns
            // null.
            return Image.createImage(path = new StringBuffer().append("/").append(imageName).toString());
        } catch (Exception ex) {
            return null;
        }
    }

    // transform 3 rotates the image by 180 degrees
    private static Image flipImage(Image image, int direction) {
        try {
            return Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), 3);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Hit-tests all seven menu buttons in order, so a later match wins where areas overlap. Press
     * and drag only highlight; release acts and then clears the highlight. Always returns true.
     */
    private boolean handleMenuPointer(int pointerAction, int x, int y) {
        // Cleared first so a touch outside every button leaves nothing highlighted.
        selectedItem = 0;
        if (GameScene.isHit(scene.toScreenX(-0.68f), scene.toScreenY(0.2f), newGameImage.getWidth() / 2, newGameImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 1;
        }
        if (GameScene.isHit(scene.toScreenX(-0.68f), scene.toScreenY(0f), settingImage.getWidth() / 2, settingImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 2;
        }
        if (GameScene.isHit(scene.toScreenX(-0.68f), scene.toScreenY(-0.2f), helpImage.getWidth() / 2, helpImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 3;
        }
        if (GameScene.isHit(scene.toScreenX(0.68f), scene.toScreenY(0.2f), demoImage.getWidth() / 2, demoImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 4;
        }
        if (GameScene.isHit(scene.toScreenX(0.68f), scene.toScreenY(0f), rateUsImage.getWidth() / 2, rateUsImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 5;
        }
        if (GameScene.isHit(scene.toScreenX(0.68f), scene.toScreenY(-0.2f), aboutUsImage.getWidth() / 2, aboutUsImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 6;
        }
        if (GameScene.isHit(scene.toScreenX(0.8f), scene.toScreenY(-0.87f), exitBoxImage.getWidth() / 2, exitBoxImage.getHeight() / 2, x, y, 10f)) {
            selectedItem = 7;
        }

        // 2 is the release code from pointerReleased.
        if (pointerAction == 2) {
            switch (selectedItem) {
                case 1:
                    GameState.state = 4;
                    scene.resetPlayer();
                    break;
                case 2:
                    scene.flagI = true;
                    scene.slideSpeed = 0.225f;
                    break;
                case 3:
                    scene.flagG = true;
                    scene.slideSpeed = 0.225f;
                    break;
                case 4:
                    monkey.start(santaImages[0].getWidth(), GameState.screenHeightF / 2.0f);
                    scene.resetB();
                    scene.resetA();
                    GameState.state = 16;
                    break;
                case 5:
                    GameState.state = 20;
                    break;
                case 6:
                    openUrl("http://store.example/publisher/Example%20Studio/");
                    break;
                case 7:
                    {
                        saveStore.setMusicOn(new StringBuffer().append(GameState.musicOn).append("").toString());
                        saveStore.setSfxOn(new StringBuffer().append(GameState.sfxOn).append("").toString());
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
            }
            selectedItem = 0;
        }
        return true;
    }

    /**
     * Keyboard navigation of the six main menu items laid out as two columns of three; it wraps 6
     * → 1 and 1 → 6.
     */
    private void handleMenuKey(int keyCode) {
        switch (keyCode) {
            case 1:
                selectedItem--;
                if (selectedItem <= 0) {
                    selectedItem = 6;
                    return;
                }
                break;
            case 6:
                selectedItem++;
                if (selectedItem > 6) {
                    selectedItem = 1;
                    return;
                }
                break;
            case 2:
                // LEFT and RIGHT jump by 3 between columns. Example: RIGHT from 2 gives 5, and
                // RIGHT from 5 stays at 5.
                selectedItem -= 3;
                if (selectedItem <= 0) {
                    selectedItem += 3;
                    if (selectedItem <= 0) {
                        selectedItem = 6;
                        return;
                    }
                }
                break;
            case 5:
                selectedItem += 3;
                if (selectedItem > 6) {
                    selectedItem -= 3;
                    if (selectedItem > 6) {
                        selectedItem = 1;
                        return;
                    }
                }
                break;
            case 8:
                switch (selectedItem) {
                    case 1:
                        GameState.state = 4;
                        scene.resetPlayer();
                        return;
                    case 2:
                        scene.flagI = true;
                        scene.slideSpeed = 0.225f;
                        // Settings opens with its first entry selected.
                        selectedItem = 1;
                        return;
                    case 3:
                        scene.flagG = true;
                        scene.slideSpeed = 0.225f;
                        return;
                    case 4:
                        monkey.start(santaImages[0].getWidth(), GameState.screenHeightF / 2.0f);
                        scene.resetB();
                        scene.resetA();
                        GameState.state = 16;
                        return;
                    case 5:
                        GameState.state = 20;
                        return;
                    case 6:
                        openUrl("http://store.example/publisher/Example%20Studio/");
                        return;
                    case 7:
                        {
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
                }
                return;
        }
    }

    /**
     * Shop input: pages 0 to 2 with LEFT and RIGHT, items 1 to 3 with UP and DOWN on pages 0 and
     * 1, and FIRE to buy.
     */
    private void handleGameKey(int keyCode) {
        // Prices are checked against this value read on entry; totalBananas itself is the one
        // reduced.
        int bananas = this.totalBananas;
        switch (keyCode) {
            case 2:
                // Changing page starts a slide at 0.125 that paint's state 13 update runs until it
                // snaps.
                if (scene.level > 0) {
                    scene.level--;
                    scene.dragRight = true;
                    scene.slideSpeed = 0.125f;
                    scene.settled = false;
                    scene.slideActive = true;
                    if (scene.level > 1) {
                        selectedItem = 2;
                        return;
                    } else {
                        selectedItem = 1;
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // The last page has a single item, so UP and DOWN do nothing there.
                if (scene.level < 2) {
                    selectedItem--;
                    if (selectedItem <= 0) {
                        selectedItem = 3;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 6:
                if (scene.level < 2) {
                    selectedItem++;
                    // Past 3, the break falls through to the final assignment, wrapping to 1.
                    if (selectedItem > 3) {
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                if (scene.level < 2) {
                    scene.level++;
                    scene.dragLeft = true;
                    scene.slideSpeed = 0.125f;
                    scene.settled = false;
                    scene.slideActive = true;
                    if (scene.level > 1) {
                        selectedItem = 2;
                        return;
                    } else {
                        selectedItem = 1;
                        return;
                    }
                } else {
                    return;
                }
            // Costs: page 0 → 10, 10, 25; page 1 → 50, 10, 100. An item already owned gives
            // pulseItem(0); too few bananas gives pulseItem(1).
            case 8:
                switch (scene.level) {
                    case 0:
                        switch (selectedItem) {
                            case 1:
                                if (bananas >= 10) {
                                    if (!bananaBoostActive) {
                                        this.totalBananas -= 10;
                                        bananaBoostActive = true;
                                        monkey.bananas = 4;
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                            case 2:
                                if (bananas >= 10) {
                                    if (!candyActive) {
                                        this.totalBananas -= 10;
                                        candyActive = true;
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                            case 3:
                                if (bananas >= 25) {
                                    if (!cakeActive) {
                                        this.totalBananas -= 25;
                                        cakeActive = true;
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                        }
                        break;
                    case 1:
                        switch (selectedItem) {
                            case 1:
                                if (bananas >= 50) {
                                    if (!laddooBoostActive) {
                                        this.totalBananas -= 50;
                                        laddooBoostActive = true;
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                            case 2:
                                if (bananas >= 10) {
                                    // Buys access to the level after currentLevel, never beyond
                                    // 20.
                                    if (unlockedLevel < currentLevel + 1) {
                                        this.totalBananas -= 10;
                                        unlockedLevel = currentLevel + 1;
                                        if (unlockedLevel > 20) {
                                            unlockedLevel = 20;
                                        }
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                            case 3:
                                if (bananas >= 100) {
                                    // Sets the flag that opens the second world.
                                    if (levelCompleted[10] == 0) {
                                        this.totalBananas -= 100;
                                        levelCompleted[10] = 1;
                                        break;
                                    } else {
                                        scene.pulseItem(0);
                                        break;
                                    }
                                } else {
                                    scene.pulseItem(1);
                                    break;
                                }
                        }
                        break;
                    case 2:
                        // The last page grants 100 bananas and stores the new total at once
                        // through setBananas.
                        openUrl("http://store.example/publisher/Example%20Studio/");
                        this.totalBananas += 100;
                        saveStore.setBananas(new StringBuffer().append(this.totalBananas).append("").toString());
                        break;
                }
                // After a purchase the selection goes to 2 on the last page and to 1 on the
                // others.
                if (scene.level == 2) {
                    selectedItem = 2;
                    return;
                }
                break;
            default:
                return;
        }
        selectedItem = 1;
    }

    /**
     * Exceptions from platformRequest are swallowed, so an unsupported request does nothing.
     */
    public final void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (Exception ex) {
        }
    }

    /**
     * Rotates about the image center into an image of the same size, keeping alpha. Each output
     * pixel is fetched from its source position (nearest neighbour), so no gaps appear. Corners
     * that would lie outside are cut off.
     */
    public static Image rotateImage(Image image, float angle) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Two ARGB buffers of width × height ints each; a 100 × 100 image needs 2 × 10 000 ints.
        int[] pixelBuffer = new int[width * height];
        image.getRGB(pixelBuffer, 0, width, 0, 0, width, height);
        int[] outputBuffer = new int[width * height];
        double radians;
        float sin = (float) Math.sin(radians = angle * 3.141592653589793 / 180.0);
        float cos = (float) Math.cos(radians);
        // 8.8 fixed-point sine and cosine
        int fixedSin = (int) (256.0f * sin);
        int fixedCos = (int) (256.0f * cos);
        // Coordinates are relative to the center: for height 6, y0 runs from -3 to 2.
        int y0 = -(height >> 1);

        for (int y = 0; y < height; y++) {
            int x0 = -(width >> 1);
            for (int x = 0; x < width; x++) {
                // Inverse rotation with the fixed-point factors. At 180°, sin(π) × 256 truncates
                // to 0 and cos gives -256, so srcX = -x0 and srcY = -y0.
                int srcX = (x0 * fixedCos + y0 * fixedSin) >> 8;
                int srcY = (-x0 * fixedSin + y0 * fixedCos) >> 8;
                int sx = srcX + (width >> 1);
                int sy = srcY + (height >> 1);
                // Out-of-range sources repeat the edge pixel. At 180° with width 4, x = 0 maps to
                // sx = 4 and is clamped to 3, so the first column repeats one pixel.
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
        // true keeps the alpha channel of the copied pixels.
        return Image.createRGBImage(outputBuffer, width, height, true);
    }
}
