import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQPiup extends MIDlet implements Runnable {

    private static boolean a_2;
    private static int loadSliceMs = 60;
    private static MainCanvas gameCanvas;
    private static Display appDisplay;
    private static AppTHQPiup appInstance;
    private static Object appLock = new Object();
    private static byte[] debugBuffer;
    private static int testScreenTime;
    private static Graphics screenGraphics;
    private static int regionWidth;
    private static int regionHeight;
    private static int regionX;
    private static int regionY;
    private static int[] clipStack = new int[72];
    private static int clipStackTop;
    private static final int[] soundQueue = new int[16];
    private static int soundQueueSize;
    protected static final Object[] soundData = new Object[19];
    private static Sound[] soundEntries = new Sound[19];
    private static SoundPlayer[] soundPlayers = new SoundPlayer[2];
    private static boolean[] channelEnabled = new boolean[]{false, true, false};
    private static boolean audioTableRead;
    private static boolean soundSuspended;
    private static int[] channelLevels = new int[]{0, 1, 0};
    private static int[] savedChannelLevel = new int[]{0, 1, 0};
    private static boolean[] channelChanged = new boolean[3];
    private static int[] channelSound = new int[]{-1, -1, -1};
    private static String[] texts = new String[249];
    private static final int[] textOffsets = new int[249];
    private static String fitReport;
    private static int[] sineTable = new int[129];
    private static int[] loadProgress;
    private static byte[] ioBuffer;
    private static DataInputStream loadStream;
    private static int loadSet;
    private static int savedLoadSet;
    private static int loadCursor;
    private static int streamPos;
    private static int[] loadedIds;
    private static boolean textsLoaded;
    private static boolean imagesLoaded;
    private static boolean audioLoaded;
    private static boolean loadStepsDone;
    private static long loadStartTime;
    private static boolean loadInProgress;
    private static boolean loadRequested;
    private static boolean loadDone;
    private static int requestedSet;
    private static int[] requestedIds;
    private static boolean forceReload;
    private static short[][] spriteGroups;
    private static byte[][] imageInfo;
    private static byte[][] palettes;
    private static Image[] spriteImages;
    private static byte[] imageNeeded;
    private static int imageCount;
    private static boolean pixelBlockPending;
    private static byte[] pixelBlock;
    private static int pixelBlockWidth;
    private static int pixelBlockHeight;
    private static boolean pixelBlockRead;
    private static byte[][] glyphTables;
    private static short[][] glyphRanges;
    private static byte[][] accentTables;
    private static short[][] accentRangeSets;
    private static byte[][] fontDescriptors;
    private static byte[][] advanceTables;
    private static short[][] advanceRangeSets;
    private static Font[] systemFonts;
    private static String glyphTestChars;
    private static int glyphTestFont;
    private static int glyphTestScroll;
    private static int cheatCode;
    private static long heldActions;
    private static long pressedActions;
    private static long releasedActions;
    private static byte[] heldKeys;
    private static byte[] pressedKeys;
    private static byte[] releasedKeys;
    static int lastKeyPressTime;
    private static int lastKeyReleaseTime;
    private static int dbTableCount;
    private static int gameTableCount;
    private static byte[][] tableData;
    private static byte[][] columnWidths;
    private static short[] tableRowCounts;
    private static byte[] tableSections;
    private static int[] rgbBuffer;
    private static int languageCount;
    private static String languageCode;
    private static int languageIndex;
    private static String languageCodes;
    private static boolean languageSaved;
    private static int savedClipX;
    private static int savedClipY;
    private static int savedClipWidth;
    private static int savedClipHeight;
    private static final TextView[] textViews;
    private static short[] b_11;
    private static char a_25;
    private static int D;
    private static int gameMode;
    private static int chosenLanguage;
    private static int aboutPage;
    private static int helpTopic;
    private static int currentLevel;
    private static Thread[] threadSlots;
    private static int startupProgress;
    private static String[] builtInTexts;
    private static int listScrollTop;
    private static int lastListSelection;
    private static int splashIndex;
    private static boolean splashesDone;
    private static int splashStartTime;
    private static int frameCount;
    private static volatile int appState;
    private static boolean suspendBlocked;
    private static volatile boolean startupDone;
    private static byte[][] stateItemMasks;
    private static int[] rowCursors;
    private static final Clock gameClock;
    private static int currentScreen;
    private static int pendingItem;
    private static int[] softKeyItems;
    private static int[] listItems;
    private static int listItemCount;
    private static int screenStartTime;
    private static int screenDeadline;
    private static int lastFrameTime;
    private static boolean redrawRequested;
    private static boolean fullRedrawRequested;
    private static boolean fullRedraw;
    private static TextView activeDialog;
    private static int listRowCount;
    private static int listSelection;
    private static boolean onceOpcodeRan;
    private static boolean stateThreadStarted;
    private static boolean screenDrawn;
    private static boolean switchingScreen;
    private static int dialogAction;
    private static int[] backLinks;
    private static String exitUrl;
    private static int worldHeight;
    private static int worldWidth;
    private static int levelTick;
    private static int menuTick;
    private static byte[] slopeHeights;
    private static int[][] solidSpans;
    private static int subColumnCount;
    private static int maxSubColumn;
    private static int maxSubRow;
    private static byte[] objectTypes;
    private static int[] objectSpawnTimes;
    private static int[] objectPosX;
    private static int[] objectPosY;
    private static int[] objectVelX;
    private static int[] objectVelY;
    private static int[] objectAccelX;
    private static int[] objectAccelY;
    private static int[] objectOutOfWind;
    private static int[] x_3;
    private static int[] y_2;
    private static int freeObjectHint;
    private static int objectCount;
    private static int[] objectsByX;
    private static int[] objectSortPos;
    private static int[] visibleObjects;
    private static int firstNearObject;
    private static int visibleObjectCount;
    private static int windParticleCount;
    private static int randomSeed;
    private static int[] backdropTopColors;
    private static int[] backdropBottomColors;
    private static int[] bodyMass;
    private static int[] bodyRadius;
    private static int[] bodyGravity;
    private static byte[] bodyContacts;
    private static int[] bodyX;
    private static int[] bodyY;
    private static int[] bodySafeX;
    private static int[] bodySafeY;
    private static int[] bodyVelX;
    private static int[] bodyVelY;
    private static int[] bodyTilt;
    private static int[] linkRestLength;
    private static int[] linkStiffness;
    private static int[] linkStartBody;
    private static int[] linkEndBody;
    private static int[] linkStartDx;
    private static int[] linkStartDy;
    private static int[] linkEndDx;
    private static int[] linkEndDy;
    private static int mapWidth;
    private static int mapHeight;
    private static int bufferFirstCol;
    private static int bufferFirstRow;
    private static int[] tileSprites;
    private static byte[] tileMap;
    private static boolean redrawAllCells;
    private static boolean z_3;
    private static Image tileBuffer;
    private static Graphics tileBufferGraphics;
    private static int cameraX;
    private static int cameraY;
    private static int cameraFixedX;
    private static int cameraFixedY;
    private static int halfViewHeight;
    private static int halfViewWidth;
    private static boolean[] dirtyCells;
    private static StringBuffer textBuffer;
    private static boolean demoMode;
    private static String demoGameUrl;
    private static boolean storyResetPending;
    private static boolean C_3;
    private static boolean settingsChanged;
    private static boolean firstLoadPending;
    private static boolean messagePending;
    private static int messageTime;
    private static int[] messageTextIds;
    private static byte[] messagePortraits;
    private static int messageIndex;
    private static int messageCount;
    private static byte[] starsFound;
    private static int itemsCollected;
    private static int challengeTarget;
    private static boolean newBestCount;
    private static char[] challengeHudText;
    private static byte[] enemyWalkFrames;
    private static byte[] enemyJumpFrames;
    private static byte[] enemyFallFrames;
    private static int enemyCount;
    private static int[] enemyRecoilTick;
    private static boolean[] enemyJumped;
    private static boolean[] e_7;
    private static boolean[] enemySeen;
    private static int enemyJumpTick;
    private static int activeLeftCol;
    private static int activeTopRow;
    private static int activeRightCol;
    private static int activeBottomRow;
    private static int goalCol;
    private static int goalRow;
    private static boolean hardMode;
    private static boolean storyHard;
    private static boolean J_3;
    private static byte[] reachedLevels;
    private static byte unlockedModes;
    private static int aJ;
    private static char[] digitChars;
    private static int totalScore;
    private static int bestScore;
    private static int levelScore;
    private static char[] timeDigits;
    private static int levelTime;
    private static char[] scoreDigits;
    private static int scoreSum;
    private static boolean tallySkipped;
    private static int ropeLength;
    private static int pullTick;
    private static int jumpTick;
    private static boolean storyFlyingPart;
    private static boolean levelWon;
    private static int storyLevel;
    private static int goalX;
    private static int goalY;
    private static int flightPower;
    private static int liftUnits;
    private static int lastPopTime;
    private static boolean flyingPart;
    private static int loadedLevel;
    private static int[] hintColumns;
    private static int[] hintTiles;
    private static int hintIndex;
    private static int cameraMaxX;
    private static int cameraMinX;
    private static int cameraMinY;
    private static int cameraMaxY;
    private static boolean facingRight;
    private static int cameraTargetX;
    private static int cameraTargetY;
    private static boolean cheatsEnabled;
    private static boolean Q_3;
    private static boolean cheatsUsed;
    private static int levelClockState;
    private static int tickTime;
    private static Clock levelClock;
    private static boolean gameInProgress;
    private static int viewTopRow;
    private static int viewBottomRow;
    private static int viewLeftCol;
    private static int viewRightCol;
    private static int[] animStartTick;
    private static byte[] lastAnimState;
    private static byte[] animState;
    private static int[] animStep;
    private static byte[] animTicks;
    private static byte[] walkerIdleFrames;
    private static byte[] otherWalkerIdleFrames;
    private static byte[] otherWalkerIdleSteps;
    private static byte[] walkFrames;
    private static byte[] airFrames;
    private static byte[] characterFrames;
    private static byte[] otherCharacterIdleFrames;
    private static byte[] otherCharacterActiveFrames;
    private static boolean animCycleEnded;
    private static boolean U_3;
    private static boolean V_3;
    private static int lastMenuSelection;
    private static int listScreen;
    private static int listFirstVisible;
    private static int listVisibleCount;
    private static boolean listSelectionMoved;
    private static String gameLinkUrl;
    private static String gameLinkName;
    private static boolean gameLinkEnabled;
    private static boolean freeContentEnabled;
    private static String freeContentLabel;
    private static String freeContentUrl;
    private static Image splashImage;
    private static int pendingLoadSteps;
    private static int requestedLoadSteps;

    static {
        // Fills sineTable with a fixed-point sine table by iterative rotation
        long sine = 0L;
        // 16777216 is 1 << 24, so sine and cosine are 24-bit fixed point. The math uses long
        // because step * cosine exceeds 2^41. Shifting by 8 keeps 16 fractional bits, so 1.0 would
        // be stored as 65536. sineTable[0] is never written and stays 0; entries 1 to 128 are filled.
        long cosine = 16777216L;
        long damping = 1263L;
        long step = 205882L;
        for (int index = 0; index < 128; index++) {
            // The old cosine is kept so both updates in a step use values from the same step.
            long previousCosine = cosine;
            cosine -= (damping * cosine >> 24) + (step * sine >> 24);
            sine += (step * previousCosine >> 24) - (damping * sine >> 24);
            sineTable[index + 1] = (int) (sine >> 8);
        }
        loadProgress = new int[2];
        ioBuffer = new byte[36288];
        loadInProgress = false;
        fontDescriptors = new byte[7][];
        systemFonts = new Font[7];
        glyphTestFont = -1;
        glyphTestScroll = 0;
        cheatCode = -1;
        heldKeys = new byte[64];
        pressedKeys = new byte[64];
        releasedKeys = new byte[64];
        char[] keyChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
        int[] keyCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 42, 48, 35};
        rgbBuffer = new int[36288];
        textViews = new TextView[5];
        // Text areas of the full panel, the small panel, the list's description strip (drawn 160
        // lower) and the message box; slot 4 stays empty.
        textViews[0] = new TextView(10133442769977528L);
        textViews[1] = new TextView(10133623158603853L);
        textViews[2] = new TextView(10133369755533370L);
        textViews[3] = new TextView(12385852469477427L);
        b_11 = new short[20];
        threadSlots = new Thread[5];
        builtInTexts = new String[17];
        appState = 0;
        stateItemMasks = new byte[90][7];
        rowCursors = new int[90];
        gameClock = new Clock(null);
        currentScreen = 0;
        pendingItem = -1;
        softKeyItems = new int[6];
        listItems = new int[16];
        screenDeadline = Integer.MAX_VALUE;
        switchingScreen = false;
        dialogAction = -128;
        backLinks = new int[90];
        slopeHeights = new byte[]{3, 4, 5, 6, 6, 6, 0, 0, 0, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1, 1, 0, 3, 3,
                4, 4, 5, 5, 5, 5, 4, 4, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 0, 0, 0, 6, 6, 6, 0,
                0, 0, 2, 4, 6, 6, 6, 6, 6, 6, 6, 0, 2, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 4, 3, 0, 0, 0, 0, 1, 2, 3, 4, 5,
                6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 4, 3, 1, 2, 3, 3, 2,
                1, 5, 4, 3, 2, 1, 0, 6, 4, 2, 0, 0, 0, 6, 6, 6, 0, 0, 0, 6, 6, 6, 4, 2, 0, 6, 6, 6, 0, 0, 0};
        int[] offsets = {-1, 0, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1};
        objectTypes = new byte[30];
        objectSpawnTimes = new int[30];
        objectPosX = new int[30];
        objectPosY = new int[30];
        objectVelX = new int[30];
        objectVelY = new int[30];
        objectAccelX = new int[30];
        objectAccelY = new int[30];
        objectOutOfWind = new int[30];
        x_3 = new int[30];
        y_2 = new int[30];
        objectsByX = new int[30];
        objectSortPos = new int[30];
        visibleObjects = new int[30];
        int[] packedValues = {135296, 304262, 135299, 202946, 33826, 67719, 32931, 37895, 33025, 32807, 43171, 41094};
        backdropTopColors = new int[]{6402795, 10403839, 3952252, 45797, 16187136, 14000128, 3952252, 5876986, 5876986, 16760110,
                3952252, 43263};
        backdropBottomColors = new int[]{16754513, 16760110, 9884927, 16514948, 8650703, 16774003, 9884927, 16737637, 6684600, 16777215,
                9884927, 16777215};
        bodyMass = new int[12];
        bodyRadius = new int[12];
        bodyGravity = new int[12];
        bodyContacts = new byte[12];
        bodyX = new int[12];
        bodyY = new int[12];
        bodySafeX = new int[12];
        bodySafeY = new int[12];
        bodyVelX = new int[12];
        bodyVelY = new int[12];
        bodyTilt = new int[12];
        linkRestLength = new int[6];
        linkStiffness = new int[6];
        linkStartBody = new int[6];
        linkEndBody = new int[6];
        linkStartDx = new int[6];
        linkStartDy = new int[6];
        linkEndDx = new int[6];
        linkEndDy = new int[6];
        tileSprites = new int[4096];
        tileMap = new byte[4096];
        halfViewHeight = pixelsToFixed(320) >> 1;
        halfViewWidth = pixelsToFixed(240) >> 1;
        dirtyCells = new boolean[165];
        textBuffer = new StringBuffer(1000);
        enemyWalkFrames = new byte[]{0, 1, 2};
        byte[] byteTableA = {13, 14, 15, 16};
        enemyJumpFrames = new byte[]{3, 4};
        enemyFallFrames = new byte[]{4};
        byte[] byteTableB = {9, 10, 11, 12};
        byte[] byteTableC = {1, 2, 4, 5};
        J_3 = false;
        digitChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', ';', '<'};
        animStartTick = new int[9];
        lastAnimState = new byte[9];
        animState = new byte[9];
        animStep = new int[9];
        animTicks = new byte[9];
        walkerIdleFrames = new byte[]{0};
        otherWalkerIdleFrames = new byte[]{0};
        otherWalkerIdleSteps = new byte[]{5};
        walkFrames = new byte[]{3, 4, 5};
        byte[] byteTableD = {16, 17, 11, 10};
        byte[] byteTableE = {6, 7};
        airFrames = new byte[]{1, 2};
        (new byte[1])[0] = 5;
        characterFrames = new byte[]{0, 1};
        byte[] byteTableF = {2, 1};
        byte[] byteTableG = {3, 4, 3};
        byte[] byteTableH = {5, 6, 7, 8, 9};
        otherCharacterIdleFrames = new byte[]{0};
        otherCharacterActiveFrames = new byte[]{1, 2, 1, 2, 1, 2, 1, 2};
        byte[] byteTableI = {2, 3, 4, 3, 4, 3, 4, 3, 4, 2};
        byte[] byteTableJ = {4, 6, 8, 10, 12, 14, 16, 18, 20, 24};
        byte[] byteTableK = {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
        byte[] byteTableL = {2, 4, 6, 8, 10, 12, 38, 40, 42, 44, 46, 48};
        listScreen = -1;
    }

    private static void applyRecordDefaults(String command) {
        if (command.equals("la")) {
            languageIndex = -1;
            return;
        }
        if (command.equals("gd")) {
            resetProgress();
        }
    }

    private static void exitApp() {
        appInstance.destroyApp(true);
        Hashtable vservAdConfigTable = new Hashtable();
        vservAdConfigTable.put("showAt", "both");
        vservAdConfigTable.put("appId_end", "YOUR_APP_ID");
        vservAdConfigTable.put("categoryId", "23");
        vservAdConfigTable.put("viewMandatory_end", "true");
        new VSERV_BCI_CLASS_000(appInstance, vservAdConfigTable).showAtEnd();
    }

    // Pushes a clip region packed as x << 48 | y << 32 | width << 16 | height
    static final void pushRegion(long rect, int x, int y) {
        int height = (int) rect & 0xffff;
        int width = (int) (rect >> 16) & 0xffff;
        // The packed x and y share a space with the running offsets regionX and regionY, so after the push regionX
        // and regionY equal them. Example: with regionX at 10 and packed x at 30, offsetX is 20, the translate
        // moves by 20 + x, and regionX becomes 30.
        int offsetY = ((int) (rect >> 32) & 0xffff) - regionY;
        int offsetX;
        pushRegion((offsetX = ((int) (rect >> 48) & 0xffff) - regionX) + x, offsetY + y, width, height, offsetX, offsetY);
    }

    private static void pushRegion(int x, int y, int width, int height) {
        pushRegion(x, y, width, height, x, y);
    }

    // Pops the last clip region and restores the previous one
    static final void popRegion() {
        // The top entry holds six ints: x, y, offsetX, offsetY, width, height. Dropping two skips
        // its size, and the next four reads undo its translate and offsets. The two ints below it
        // are the enclosing region's size, which become regionWidth and regionHeight again. Every pop must match an
        // earlier push, because the base entry has no x or offsets to pop.
        clipStackTop -= 2;
        int offsetY = clipStack[--clipStackTop];
        int offsetX = clipStack[--clipStackTop];
        int y = clipStack[--clipStackTop];
        int x = clipStack[--clipStackTop];
        int height = regionHeight = clipStack[clipStackTop - 1];
        int width = regionWidth = clipStack[clipStackTop - 2];
        screenGraphics.translate(-x, -y);
        setClipArea(screenGraphics, 0, 0, width, height);
        regionX -= offsetX;
        regionY -= offsetY;
    }

    private static void fillRegion(int color) {
        screenGraphics.setColor(color);
        // Fills the whole current region; after a push the origin is already translated to its
        // corner.
        fillBox(screenGraphics, 0, 0, regionWidth, regionHeight);
    }

    private static int drawCenteredText(int font, String text, int unused) {
        if (text == null) {
            return 0;
        }
        // Null text draws nothing and returns 0; otherwise the text goes at the centre of the
        // current region.
        return drawText(font, text, regionWidth >> 1, regionHeight >> 1, 3);
    }

    private static long packRect(int x, int y, int width, int height) {
        // width << 16 is int arithmetic, so width must stay below 32768 and height must not be
        // negative, or sign extension overwrites the x and y fields. Fields read back masked to
        // 0..65535. Example: packRect(5, 7, 100, 50) gives 0x0005000700640032.
        return (long) x << 48 | (long) y << 32 | width << 16 | height;
    }

    private static int rectY(long rect) {
        return (int) (rect >> 32) & 0xffff;
    }

    static final int rectWidth(long rect) {
        return (int) (rect >> 16) & 0xffff;
    }

    static final int rectHeight(long rect) {
        return (int) rect & 0xffff;
    }

    private static void initRegions(Graphics graphics) {
        screenGraphics = graphics;
        clipStackTop = 0;
        regionX = 0;
        regionY = 0;
        // The base entry holds only width 240 and height 320, in the order a push writes them, so
        // popping the outermost region restores the full size.
        clipStack[clipStackTop++] = 240;
        regionWidth = 240;
        clipStack[clipStackTop++] = 320;
        regionHeight = 320;
        setClipArea(screenGraphics, 0, 0, 240, 320);
    }

    private static void finishFrame() {
        // Debug test screen, shown only while its timer is still running
        if (testScreenTime > 0) {
            // testScreenTime is cleared once gameClock.time() is more than 2500 past it, so the screen appears only
            // within that window.
            if (testScreenTime >= gameClock.time() - 2500) {
                screenGraphics.setColor(16777215);
                screenGraphics.fillRect(0, 0, 240, 320);
                screenGraphics.setColor(0);
                screenGraphics.drawString(new StringBuffer().append("TST ").append(debugBuffer != null).toString(), 120, 160, 17);
                requestRedraw(true);
            } else {
                testScreenTime = 0;
            }
        }
        // The Graphics is dropped at the end of each frame, so the clip and fill helpers must not
        // run until initRegions(Graphics) sets it again.
        screenGraphics = null;
    }

    /**
     * Each push takes six of the 72 slots in clipStack after the two-slot base, so at most 11 regions
     * can nest (2 + 11 * 6 = 68; a twelfth needs 74). Width and height go last so a pop finds the
     * enclosing size just below the popped entry.
     */
    private static final void pushRegion(int x, int y, int width, int height, int offsetX, int offsetY) {
        clipStack[clipStackTop++] = x;
        clipStack[clipStackTop++] = y;
        clipStack[clipStackTop++] = offsetX;
        clipStack[clipStackTop++] = offsetY;
        clipStack[clipStackTop++] = width;
        regionWidth = width;
        clipStack[clipStackTop++] = height;
        regionHeight = height;
        screenGraphics.translate(x, y);
        clipToArea(screenGraphics, 0, 0, width, height);
        regionX += offsetX;
        regionY += offsetY;
    }

    private static void playSound(int sound, int unused1, int unused2) {
        // Queues only for entries that exist and whose channel() returns 1; volume 100 and time 1000 are
        // fixed.
        if (soundEntries[sound] != null && soundEntries[sound].channel() == 1) {
            queueSoundCommand(2, sound, 100, 1000);
        }
    }

    private static void fadeOutSounds(int unused) {
        queueSoundCommand(5, 63, 0, 1000);
    }

    private static void stopAllSounds() {
        queueSoundCommand(7, 63, 0, 0);
    }

    private static boolean isAnyChannelOn() {
        // True if any of the three flags in channelEnabled is set.
        if (!channelEnabled[1] && !channelEnabled[2] && !channelEnabled[0]) {
            return false;
        }
        return true;
    }

    static final boolean isSoundOn() {
        return channelEnabled[1];
    }

    // Queues a packed audio command
    private static final void queueSoundCommand(int type, int sound, int volume, int time) {
        int command = packSoundCommand(type, sound, volume, time);
        // The queue holds 16 commands; once it is full, further commands are dropped without
        // notice.
        if (soundQueueSize < 16) {
            soundQueue[soundQueueSize++] = command;
        }
    }

    private static final int packSoundCommand(int type, int sound, int volume, int time) {
        // Type takes the top 4 bits, sound 6 bits (0..63), volume 7 bits (0..127) and time 15 bits
        // (0..32767). A value wider than its field spills into the next one. Example: type 2,
        // sound 5, volume 100, time 1000 gives 0x20000000 + 0x01400000 + 0x00320000 + 0x3E8 =
        // 0x217203E8.
        return type << 28 | sound << 22 | volume << 15 | time;
    }

    // Clears queued commands matching the given type and sound (-1 matches any)
    private static final void clearQueuedCommands(int count, int type, int sound) {
        for (int index = 0; index < count; index++) {
            // The type is shifted with >>, which keeps the sign, so a type of 8 or more decodes
            // negative and never matches a non-negative type. Cleared slots become 0, which
            // decodes as type 0, sound 0.
            if ((type == -1 || (soundQueue[index] & 0xf0000000) >> 28 == type)
                    && (sound == -1 || (soundQueue[index] & 0xfc00000) >> 22 == sound)) {
                soundQueue[index] = 0;
            }
        }
    }

    private static final void stopAllPlayers() {
        for (int index = 0; index < 2; index++) {
            if (soundPlayers[index] != null && soundPlayers[index].isBusy(true)) {
                soundPlayers[index].stop(0);
            }
        }
        // Only channelSound[1] is reset here, after every active entry in soundPlayers is passed 0.
        channelSound[1] = -1;
    }

    private static final void runStopCommand(int command) {
        int sound = (command & 0xfc00000) >> 22;
        int time = command & 0x7fff;
        int type;
        // The channel is the command type minus 4. Sound 63 matches every entry on that channel,
        // which is what the type-5 command from fadeOutSounds() relies on.
        int channel = (type = (command & 0xf0000000) >> 28) - 4;
        for (int index = 0; index < 2; index++) {
            if (soundPlayers[index] != null && soundPlayers[index].isBusy(true) && soundPlayers[index].entry().channel() == channel
                    && (sound == 63 || soundPlayers[index].entry().soundId() == sound)) {
                soundPlayers[index].stop(time);
            }
        }
        // Only channel 0 skips this reset; any other channel must be 1 or 2 to index the three
        // entries of channelSound.
        if (channel != 0) {
            channelSound[channel] = -1;
        }
    }

    static boolean isChannelChanged(int index) {
        return channelChanged[index];
    }

    // Reads the sound table from the "/audio" resource
    private static void readAudioTable() {
        // The table is read once. audioTableRead is set even when reading throws, so a broken resource is
        // never retried and soundEntries may stay partly filled. The two entries of soundPlayers are created only
        // if the whole table parses.
        if (!audioTableRead) {
            try {
                InputStream resourceAsStream = appInstance.getClass().getResourceAsStream("/audio");
                DataInputStream stream;
                (stream = new DataInputStream(resourceAsStream)).skipBytes(3);
                int count = stream.readUnsignedByte();
                // offset tracks the byte position in the resource: 3 skipped bytes plus the count
                // byte give 4. Each entry adds 1 for its presence flag, 6 for its fields, and 4
                // plus the data length when it carries its own data.
                int offset = 4;
                for (int index = 0; index < count; index++) {
                    offset++;
                    if (stream.readBoolean()) {
                        boolean flag = stream.readBoolean();
                        int value1 = stream.readUnsignedByte();
                        int value2 = stream.readUnsignedByte();
                        int value3 = stream.readUnsignedByte();
                        boolean flag1 = stream.readBoolean();
                        byte source = stream.readByte();
                        offset += 6;
                        int sourceIndex = source;
                        if (source == -1) {
                            sourceIndex = index;
                        }
                        // At this point offset is the position of the 4-byte length that precedes
                        // this entry's own data.
                        int dataOffset = offset;
                        // A shared entry reuses the data position of the entry it names. That
                        // entry must already be loaded at a lower index, or soundEntries[sourceIndex] is
                        // null and the exception ends parsing of the whole table. A count above 19
                        // overflows soundEntries with the same result.
                        if (sourceIndex != index) {
                            dataOffset = soundEntries[sourceIndex].dataOffset();
                        }
                        soundEntries[index] = new SoundEntry(index, value1, value2, value3, flag, flag1, sourceIndex, dataOffset);
                        if (source == -1) {
                            int length = stream.readInt();
                            stream.skipBytes(length);
                            offset += length + 4;
                        }
                    }
                }
                stream.close();
                for (int index = 0; index < 2; index++) {
                    soundPlayers[index] = new MediaSoundPlayer();
                }
            } catch (Exception ignored) {}
            audioTableRead = true;
        }
    }




    /**
     * Reads one length-prefixed block at the entry's offset. The stream only moves forward and streamPos
     * tracks its position, so calls must come in ascending offset order. Returns null on any read
     * failure.
     */
    private static final byte[] readSoundData(Sound entry) {
        try {
            loadStream.skipBytes(entry.dataOffset() - streamPos);

            int len = loadStream.readInt();
            byte[] data = new byte[len];
            readBytes(loadStream, data, 0, len);
            streamPos = entry.dataOffset() + 4 + len;

            return data;

        } catch (Exception e) {
            return null;
        }
    }



    /**
     * True when slot other is not loaded yet but its entry points back to idx through sourceIndex(), so it
     * can share idx's data.
     */
    private static final boolean sharesSoundData(int idx, int other) {
        if (soundData[other] == null && soundEntries[other] != null) {
            return soundEntries[other].sourceIndex() == idx;
        }
        return false;
    }



    /**
     * Handles one slot per call so loading can be spread over frames. Returns true once all 19 are
     * done and the stream is closed.
     */
    private static boolean loadNextSound() {

        if (loadCursor < 19) {
            boolean hasData = isSoundNeeded(loadCursor);

            boolean load = soundData[loadCursor] == null && hasData;

            boolean deferred = false;
            for (int next = loadCursor + 1; next < 19; next++) {
                if (sharesSoundData(loadCursor, next)) {
                    deferred = true;
                    break;
                }
            }

            Object data = null;

            if (load | deferred) {
                // Because load or deferred is true here, this reuses the object already held for
                // loadCursor. Otherwise it reads from the stream, even when only later slots will keep the
                // result.
                if (!load && (!deferred || soundData[loadCursor] != null)) {
                    data = soundData[loadCursor];
                } else {
                    data = readSoundData(soundEntries[loadCursor]);
                }

                if (load) {
                    soundData[loadCursor] = data;
                }

                if (deferred) {
                    for (int next = loadCursor + 1; next < 19; next++) {
                        if (sharesSoundData(loadCursor, next)) {
                            soundData[next] = data;
                        }
                    }
                }
            }

            if (hasData) {
                loadProgress[1]++;
            }

            loadCursor++;
        }

        // Nulling the stream lets openTextStream() open it again for the next pass.
        if (loadCursor == 19) {
            if (loadStream != null) {
                try {
                    loadStream.close();
                } catch (Exception e) {
                }
                loadStream = null;
            }
            return true;
        }
        return false;
    }



    /**
     * Does nothing unless slot is 1 or 2, the slot has an index, the entry exists and a matching SoundPlayer
     * is active.
     */
    static final void onSoundEnded(int slot) {
        if (slot != 1 && slot != 2) {
            return;
        }
        int idx = channelSound[slot];
        if (idx == -1) {
            return;
        }
        Sound entry = soundEntries[idx];
        if (entry == null) {
            return;
        } else {
            SoundPlayer station = findSoundPlayer(idx);
            if (station == null) {
                return;
            }

            int stationId = station.volume();
            queueSoundCommand(slot + 4, 63, 0, 0);

            if (entry.loops()) {

                queueSoundCommand(slot + 1, idx, stationId, 0);
            }
            return;
        }
    }


    private static boolean isSoundNeeded(int idx) {
        if (soundEntries[idx] == null || !isInLoadSet(tableCell(7, idx, 0), loadSet)) {
            return false;
        } else {
            return true;
        }
    }


    private static final SoundPlayer findSoundPlayer(int i) {
        for (int j = 0; j < 2; j++) {
            SoundPlayer s = soundPlayers[j];
            if (s == null) {
                continue;
            }
            if (s.entry() == null) {
                continue;
            }
            if (s.entry().soundId() != i) {
                continue;
            }
            if (s.isBusy(true)) {
                return s;
            }
        }

        return null;
    }



    /**
     * Does nothing when the flag is unchanged. Enabling restores the saved channelLevels value, using 1 if
     * none was saved. Disabling saves channelLevels into savedChannelLevel and then zeroes it.
     */
    private static final void setChannelEnabled(boolean flag, int index) {
        if (flag == channelEnabled[index]) {
            return;
        }
        channelEnabled[index] = flag;

        if (channelEnabled[index]) {
            if (savedChannelLevel[index] != 0) {
                channelLevels[index] = savedChannelLevel[index];
            } else {
                channelLevels[index] = 1;
            }
            if (index != 0) {
                for (int i = 0; i < 2; i++) {
                    if (soundPlayers[i] != null && soundPlayers[i].entry() != null
                            && soundPlayers[i].entry().channel() == index) {
                        soundPlayers[i].resume();
                        channelChanged[index] = true;
                    }
                }
            }
        } else {
            savedChannelLevel[index] = channelLevels[index];
            channelLevels[index] = 0;
            if (index == 0) {
                queueSoundCommand(4, 63, 0, 0);
            } else {
                for (int i = 0; i < 2; i++) {
                    if (soundPlayers[i] != null && soundPlayers[i].entry() != null
                            && soundPlayers[i].entry().channel() == index) {
                        soundPlayers[i].pause(false);
                        channelChanged[index] = false;
                    }
                }

            }
        }
    }


    private static String getText(int i) {
        if (i < 0) {
            return null;
        } else {
            return texts[i];
        }
    }


    /**
     * Indices below 43 map to texts[i + 5]. From 43 up they go to builtInText(i - 40), so 43 gives builtInText(3).
     */
    private static String getItemLabel(int i) {
        if (i >= 43) {
            return builtInText(i + 3 - 43);
        } else {
            return texts[i + 5];
        }
    }


    /**
     * Builds the offset table from a 5-byte header and then records of id, length and body.
     * textOffsets[id] holds the offset of the length short, so the first record gets 7. Any real offset is
     * at least 7, so 0 marks a missing id.
     */
    private static void indexTexts() {
        try {
            DataInputStream fh = new DataInputStream(appInstance.getClass()
                    .getResourceAsStream("/piup" + languageCode));
            fh.readUnsignedByte();
            fh.readUnsignedByte();
            fh.readUnsignedByte();
            int num = fh.readUnsignedShort();

            int pos = 5;
            for (int n = 0; n < num; n++) {
                int id = fh.readUnsignedShort();
                pos += 2;

                textOffsets[id] = pos;
                int len = fh.readUnsignedShort();
                fh.skipBytes(len);
                pos += len + 2;
            }
            fh.close();
        } catch (Exception e) {
        }
    }


    /**
     * Drops strings not enabled under loadSet and counts enabled ones still to load.
     */
    private static int countPendingTexts() {

        int pending = 0;
        for (int i = 0; i < 249; i++) {

            int key = tableCell(5, i, 0);
            if (!isInLoadSet(key, loadSet)) {
                texts[i] = null;
            } else if (texts[i] == null && textOffsets[i] != 0) {
                pending++;
            }
        }
        return pending;
    }



    private static void openTextStream() {

        if (loadStream != null) {
            return;
        } else {
            loadStream = new DataInputStream(appInstance.getClass()
                    .getResourceAsStream("/piup" + languageCode));
            streamPos = 0;
            loadCursor = -1;
            advanceTextCursor();

            return;
        }
    }



    /**
     * Loads at most one string per call. streamPos ends just past the 2-byte length and its body.
     */
    private static boolean loadNextText() {
        boolean hasName = false;
        while (loadCursor < 249 && !hasName) {
            try {
                loadStream.skipBytes(textOffsets[loadCursor] - streamPos);
                int len = loadStream.readUnsignedShort();

                if (texts[loadCursor] == null) {
                    texts[loadCursor] = loadStream.readUTF();
                    hasName = true;
                    loadProgress[1]++;
                } else {
                    loadStream.skipBytes(len);
                }
                streamPos = textOffsets[loadCursor] + 2 + len;
                advanceTextCursor();
            } catch (Exception e) {
            }
        }

        if (loadCursor == 249) {
            try {
                loadStream.close();
            } catch (Exception e) {
            }

            loadStream = null;
            return true;
        }

        return false;
    }



    /**
     * Works as a toggle. The first call sets loadSet to -1 and reloads the strings, then checks every
     * line listed in /$check. It restores loadSet, reloads again and stores a report such as
     * "12=0:5,2:3; 40=1:4". The second call clears the report.
     */
    private static void toggleFitReport() {

        if (fitReport == null) {
            savedLoadSet = loadSet;
            loadSet = -1;
            countPendingTexts();
            openTextStream();

            while (!loadNextText()) {
            }

            StringBuffer results = new StringBuffer();
            StringBuffer errors = new StringBuffer();

            try {
                String path = "/$check";
                DataInputStream reader = new DataInputStream(
                        appInstance.getClass().getResourceAsStream(path));


                short id = reader.readShort();

                while (id != -1) {

                    byte numLines = reader.readByte();
                    errors.setLength(0);
                    for (int line = 0; line < numLines; line++) {
                        byte type = reader.readByte();
                        int limitId = reader.readUnsignedByte();
                        byte style = reader.readByte();
                        byte altStyle = style;

                        if (type != 0) {
                            altStyle = reader.readByte();
                        }

                        String text = getText(id);

                        if (text != null) {
                            boolean boxMode = type == 2;
                            boolean wrapped = type != 0;

                            // Packed limits: low 16 bits height, next 16 bits width.
                            long limits;
                            switch (limitId) {
                            case 2:
                                limits = 562954263855156L;
                                break;
                            case 49:
                                limits = 6193106630475801L;
                                break;
                            case 50:
                                limits = 13229989634899989L;
                                break;
                            case 60:
                                limits = 10133391230369840L;
                                break;
                            case 65:
                                limits = 10133451359912117L;
                                break;
                            case 67:
                                limits = 10133687583113342L;
                                break;
                            case 68:
                                limits = 10133378345467920L;
                                break;
                            case 69:
                                limits = 10133451359911974L;
                                break;
                            case 76:
                                limits = 10133623158538317L;
                                break;
                            case 78:
                                limits = 6193102335508502L;
                                break;
                            case 84:
                                limits = 33778259933265943L;
                                break;
                            case 104:
                                limits = 7037583099887637L;
                                break;
                            case 108:
                                limits = 6192780212961447L;
                                break;
                            default:
                                limits = -1L;
                                break;
                            }
                            // The int cast happens before the mask. With the default -1L, both
                            // limits come out as 0xffff.
                            int maxHeight = (int) limits & 0xffff;
                            int maxWidth = (int) (limits >> 16) & 0xffff;
                            int result = 0;

                            if (wrapped) {
                                if (!boxMode) {
                                    if (wrappedTextHeight(maxWidth, maxHeight, text, altStyle, style) > maxHeight) {
                                        result = 5;
                                    }
                                } else {
                                    // In box mode the line height comes from altStyle when the
                                    // text contains "{h}".
                                    int lineHeight = fontHeight(text.indexOf("{h}") >= 0 ? altStyle : style);

                                    if (lineHeight > maxHeight && maxHeight > 0) {
                                        result = 5;
                                    }
                                }

                                if (result == 0) {
                                    result = checkWrappedText(text, maxWidth, altStyle, style, boxMode);
                                }
                            } else if (fontDescriptors[style][0] == 1 && hasMissingGlyph(text, 0, text.length(), style)) {
                                result = 2;
                            } else if (textWidth(style, text) > maxWidth && maxWidth > 0) {
                                result = 4;
                            } else if (fontHeight(style) > maxHeight && maxHeight > 0) {
                                result = 5;
                            }
                            if (result != 0) {

                                if (errors.length() != 0) {
                                    errors.append(",");
                                }
                                errors.append(line);


                                errors.append(":");
                                errors.append(result);
                            }
                        }
                    }

                    if (errors.length() != 0) {

                        if (results.length() != 0) {
                            results.append("; ");
                        }

                        results.append(id);
                        results.append("=");
                        results.append(errors);
                    }


                    id = reader.readShort();
                }
                reader.close();

                // Garbage collect.
                System.gc();
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                }
            } catch (Exception ex) {
            }

            loadSet = savedLoadSet;
            countPendingTexts();
            openTextStream();

            while (!loadNextText()) {
            }

            fitReport = results.toString();
            return;
        } else {
            fitReport = null;
            requestRedraw(true);
            return;
        }
    }


    /**
     * Moves loadCursor to the next index that is enabled under loadSet and has a known offset. It leaves loadCursor at 249
     * when none is left.
     */
    private static void advanceTextCursor() {

        for (loadCursor++; loadCursor < 249; loadCursor++) {

            int key = tableCell(5, loadCursor, 0);
            if (isInLoadSet(key, loadSet) && textOffsets[loadCursor] != 0) {
                break;
            }
        }
    }



    /**
     * Returns 2 when a line fails the style check and 3 when a break falls after a character other
     * than space, hyphen, soft hyphen, zero-width space or '|'. Returns 6 when there are too many
     * lines and 0 when the text fits.
     */
    private static final int checkWrappedText(String text, int width, int altStyle, int style, boolean boxMode) {

        int type = -1;
        int lines = 0;
        int len=text.length();
        int pos = 0;

        while (pos < len) {
            type = lineFont(type, text, pos, altStyle, style);
            int currLen = wrapLineLength(type, width, text, pos);
            // A line that fits no characters ends the scan, so the loop cannot stall.
            if (currLen == 0) {
                break;
            }
            lines++;


            if (fontDescriptors[type][0] == 1 && hasMissingGlyph(text, pos, currLen, type)) {
                return 2;
            }


            pos = pos + currLen;
            if (pos >= len) {
                break;
            }

            char prevChar = text.charAt(pos - 1);
            if (prevChar != ' ' && prevChar != '-' && prevChar != '\u00AD'
                    && prevChar != '\u200B' && prevChar != '|') {
                return 3;
            }
        }

        // The box-mode limit works out to 150 - 19 = 131 lines. Otherwise the limit is 20.
        if ((boxMode && lines > ((boxMode ? 150 : 20) - (boxMode ? 19 : 0)))
                || (!boxMode && lines > 20)) {
            return 6;
        }

        return 0;
    }



    private static int abs(int i) {
        if (i < 0) {
            return -i;
        } else {
            return i;
        }
    }


    static final int maxOf(int a, int b) {
        if (a > b) {
            return a;
        } else {
            return b;
        }
    }


    static final int minOf(int a, int b) {
        if (a < b) {
            return a;
        } else {
            return b;
        }
    }


    static final int clamp(int a, int min, int max) {
        if (a < min) {
            return min;
        }
        if (a > max) {
            return max;
        } else {
            return a;
        }
    }


    /**
     * Adding 128, a quarter of the 512-step circle, moves the lookup a quarter turn.
     */
    private static int scaledCos(int degrees, int amplitude) {
        return scaledSin(degrees + 128, amplitude);
    }


    private static int scaledSin(int degrees, int amplitude) {
        // Subtraction binds tighter than &, so the mask is 511 and negative angles wrap. For
        // example, 300 falls in case 2 and gives -sineTable[44].
        int full = degrees & 512 - 1;
        long angle = 0L;
        switch (full >> 7) {
        case 0:
            angle = sineTable[full];
            break;

        case 1:
            angle = sineTable[256 - full];
            break;

        case 2:
            angle = -sineTable[full - 256];
            break;

        case 3:
            angle = -sineTable[512 - full];
            break;
        }
        // The shift by 16 treats table entries as multiples of 1/65536.
        return (int) (angle * (long) amplitude >> 16);
    }



    /**
     * A bound of zero throws ArithmeticException.
     */
    private static int randomBelow(int bound) {
        return abs(Clock.randomInt()) % bound;
    }



    /**
     * Replaces "{N}" when N equals arg. At most two digits are scanned, so "{123}" stays as it is.
     * pos skips past the inserted text so that text is not scanned again.
     */
    private static void fillPlaceholder(StringBuffer result, int arg, String replacement) {
        for (int pos = 0; pos < result.length(); pos++) {
            if (result.charAt(pos) == '{') {
                int num = 0;
                int end = minOf(pos + 3, result.length() - 1);

                int scan = pos + 1;
                while (scan <= end) {

                    int digit = result.charAt(scan) - '0';
                    if (digit < 0 || digit > 9) {
                        if (digit == '}' - '0' && num == arg) {
                            result.delete(pos, scan + 1);
                            result.insert(pos, replacement);
                            pos += replacement.length() - 1;
                            break;
                        }
                        break;
                    }
                    num = num * 10 + digit;
                    scan++;
                }
            }
        }
    }



    /**
     * Splits on ',' only. ("a,,b", 1) gives "", and an index past the last field gives null.
     */
    private static String commaField(String source, int index, char sep) {
        int length = source.length();
        int next = 0;

        for (int start = 0; start <= length - 1; ) {

            next = source.indexOf(',', start);
            if (next == -1) {
                next = length;
            }

            if (index == 0) {

                return source.substring(start, next);
            } else {

                index--;
                start = next + 1;
            }
        }

        return null;
    }



    /**
     * Clearing the lowest set bit each pass means 0b1011 counts 3.
     */
    private static int bitCount(int mask) {
        int count = 0;
        while (mask != 0) {
            mask &= mask - 1;
            count++;
        }

        return count;
    }



    private static String jadProperty(String key) {
        String text = appInstance.getAppProperty(key);
        if (text != null) {
            String sep = "\\u";
            String source = text;
            StringBuffer output = new StringBuffer();

            if (source != null) {
                int start = source.indexOf(sep);
                int prev = -2;
                int end = source.length();

                while (start < end && start >= 0) {

                    if (start > 0) {
                        output.append(source.substring(prev < 0 ? 0 : prev + 6,
                                start));
                    }
                    String hex = source.substring(start + 2, start + 6);
                    char ch = (char) Short.parseShort(hex.trim(), 16);
                    output.append(String.valueOf(ch));

                    prev = start;
                    start = source.indexOf(sep, start + 1);
                }

                if (prev > 0) {
                    output.append(source.substring(prev + 6));
                } else if (prev == -2) {
                    output.append(source);
                }
            }
            return output.toString();
        } else {
            return text;
        }
    }



    /**
     * Bit 2 adds 1 and bit 8 subtracts 1. directionY does the same with bits 4 and 1.
     */
    private static int directionX(int dir) {
        return ((dir & 2) >> 1) - ((dir & 8) >> 3);
    }


    private static int directionY(int dir) {
        return ((dir & 4) >> 2) - (dir & 1);
    }



    /**
     * Makes a single read into ioBuffer, which may return fewer bytes than the file holds.
     */
    private static int readResource(String path) {
        int len = 0;
        try {
            DataInputStream fh = new DataInputStream(appInstance.getClass()
                    .getResourceAsStream(path));
            len = fh.read(ioBuffer);
            fh.close();
        } catch (Exception e) {
        }

        return len;
    }



    /**
     * Entries are length-prefixed and end at a zero length. Returns the copied entry's size, or 0
     * when entryIndex is past the end.
     */
    private static int readResourceEntry(String fileName, int entryIndex, boolean flag) {
        int size = 0;

        try {
            DataInputStream fh = new DataInputStream(appInstance.getClass().getResourceAsStream(fileName));
            int count = fh.readUnsignedShort();
            size = count;

            int n = 0;
            while (size > 0) {
                if (n == entryIndex) {
                    fh.readFully(ioBuffer, 0, size);
                    break;
                }
                fh.skipBytes(size);

                count = fh.readUnsignedShort();
                size = count;
                n++;
            }
            fh.close();
        } catch (Exception e) {
        }

        return size;
    }


  // Loads the resources of the requested set, a time slice per pass.
  private static void runLoader() {
    while (true) {
      synchronized (appLock) {
        if (isSuspended()) {
          return;
        }
        int setB = requestedSet;
        int[] set = requestedIds;
        boolean busy = false;
        int slot = 0;
        while (slot < 2) {
          // While any soundPlayers slot reports isBusy(true), loading waits and progress is held at 0 of 1.
          if (soundPlayers[slot] != null && soundPlayers[slot].isBusy(true)) {
            busy = true;
            break;
          }
          slot++;
        }
        boolean done = false;
        if (busy) {
          loadProgress[0] = 1;
          loadProgress[1] = 0;
        } else {
          long now = Clock.systemTime();
          if (!loadInProgress) {
            loadStartTime = now;
            // Set 0 takes the first dbTableCount entries of tableData from "/db"; any other set takes the gameTableCount entries
            // after offset dbTableCount from "/dbgame".
            boolean actSet = setB == 0;
            int count = actSet ? dbTableCount : gameTableCount;
            int offset = actSet ? 0 : dbTableCount;
            int pos = 4;
            boolean opened = false;
            String rsPath = actSet ? "/db" : "/dbgame";
            for (int idx = 0; idx < count; idx++) {
              // isInLoadSet tests set bits, so for set 0 it is always false and only records with tableSections
              // equal to 0 are kept.
              boolean keep = tableSections[offset + idx] == 0 || isInLoadSet(tableSections[offset + idx], setB);
              if (tableData[offset + idx] == null && keep) {
                // The file is opened only when the first missing record is found, then pos is
                // advanced past the earlier records. Each record is a 2-byte length followed by
                // that many bytes, starting at offset 4. With lengths 3 and 5, the second record's
                // length sits at 4+2+3 = 9.
                if (!opened) {
                  readResource(rsPath);
                  opened = true;
                  for (int skip = 0; skip < idx; skip++) {
                    pos += readUInt16(ioBuffer, pos) + 2;
                  }
                }

                int len = readUInt16(ioBuffer, pos);
                byte[] data = new byte[len];
                System.arraycopy(ioBuffer, pos + 2, data, 0, len);
                tableData[offset + idx] = data;
              } else if (!keep) {
                tableData[offset + idx] = null;
              }

              // Once the file is open, pos moves past every record, whether it was copied, already
              // present or dropped, so it stays in step with idx.
              if (opened) {
                pos += readUInt16(ioBuffer, pos) + 2;
              }
            }

            int mask = requestedLoadSteps & 0xFFFFFF;
            int total = 0;
            if (mask != 0) {
              pendingLoadSteps |= mask;
              total += bitCount(mask);
            }

            // Bit 24 is always added to pendingLoadSteps, so bitCount is asked about it on every first pass even when
            // requestedLoadSteps has no low bits.
            int tail = 0x1000000;
            pendingLoadSteps |= tail;
            total += bitCount(tail);
            loadStepsDone = (total == 0);
            if (!loadStepsDone) {
              loadProgress[0] = total;
              loadProgress[1] = 0;
            } else {
              // The total is kept at 1 rather than 0 when there is nothing to count.
              loadProgress[0] = 1;
              loadProgress[1] = 0;
            }

            loadInProgress = true;
          } else {
            boolean reload = true;
            if (!forceReload && setB == loadSet) {
              boolean changed = false;
              // Two null lists count as unchanged; a null and a non-null list count as changed.
              if (loadedIds != null || set != null) {
                if (loadedIds == null || set == null || loadedIds.length != set.length) {
                  changed = true;
                } else {
                  for (int idx = loadedIds.length - 1; idx >= 0; idx--) {
                    if (loadedIds[idx] != set[idx]) {
                      changed = true;
                      break;
                    }
                  }
                }
              }

              if (!changed) {
                reload = false;
                if (textsLoaded && imagesLoaded && audioLoaded && loadStepsDone) {
                  // everything is loaded; finish once at least a second has passed
                  if (now - loadStartTime >= 1000L) {
                    loadInProgress = false;
                    done = true;
                  }
                } else {
                  int limit = loadSliceMs;
                  boolean more;
                  // Stages run in a fixed order: images, then the "/audio" stream, then openTextStream() and
                  // loadNextText(), then runLoadStep. Images must finish first because they share loadStream, which stepImageLoading
                  // closes and nulls before the audio stream is opened.
                  do {
                    if (!imagesLoaded) {
                      imagesLoaded = stepImageLoading();
                      more = true;
                    } else if (!audioLoaded) {
                      if (loadStream == null) {
                        loadStream = new DataInputStream(appInstance.getClass().getResourceAsStream("/audio"));
                        streamPos = 0;
                        loadCursor = 0;
                      }

                      audioLoaded = loadNextSound();
                      more = true;
                    } else if (!textsLoaded) {
                      openTextStream();
                      textsLoaded = loadNextText();
                      more = true;
                    } else if (!loadStepsDone) {
                      loadStepsDone = appInstance.runLoadStep();
                      more = true;
                    } else {
                      more = false;
                    }
                  } while (more && Clock.systemTime() - now < limit);
                }
              }
            }

            if (reload) {
              forceReload = false;
              loadSet = setB;
              // A copy is kept so that later changes to the caller's array are detected as a new
              // request.
              if (set != null) {
                if (loadedIds == null || loadedIds.length != set.length) {
                  loadedIds = new int[set.length];
                }

                System.arraycopy(set, 0, loadedIds, 0, set.length);
              } else {
                loadedIds = null;
              }

              int total = loadStepsDone ? 0 : loadProgress[0];
              int update = 0;
              for (int idx = 0; idx < imageCount; idx++) {
                imageNeeded[idx] = 0;
              }

              // mark the images used by the groups of the current set
              for (int groupIdx = 0; groupIdx < 63; groupIdx++) {
                boolean useGroup = false;
                if (spriteGroups[groupIdx] != null) {
                  // A group is used when its section bits match the set, or when its id is listed
                  // in loadedIds. For set 0 only listed ids qualify.
                  if (isInLoadSet(tableCell(6, groupIdx, 0), loadSet)) {
                    useGroup = true;
                  } else if (loadedIds != null) {
                    for (int idx = loadedIds.length - 1; idx >= 0; idx--) {
                      if (loadedIds[idx] == groupIdx) {
                        useGroup = true;
                        break;
                      }
                    }
                  }
                }

                if (useGroup) {
                  int frames = spriteImageCount(groupIdx);
                  short[] data = spriteGroups[groupIdx];
                  for (int frame = 0; frame < frames; frame++) {
                    int imageId = spriteImageId(data, frame);
                    imageNeeded[imageId] = 1;
                  }
                }
              }

              // Images no longer marked are dropped, and marked images not yet loaded are counted
              // as work.
              for (int idx = 0; idx < imageCount; idx++) {
                if (imageNeeded[idx] == 0) {
                  spriteImages[idx] = null;
                } else if (spriteImages[idx] == null) {
                  update++;
                }
              }

              // Restarts the image scan from the first image.
              loadCursor = 0;
              pixelBlockPending = true;
              imagesLoaded = (update == 0);

              int temp = 0;
              for (int idx = 0; idx < 19; idx++) {
                boolean active = isSoundNeeded(idx);
                if (active) {
                  temp++;
                }

                // Clears an unused slot and stops and detaches any soundPlayers entry still bound to it.
                if (!active) {
                  soundData[idx] = null;
                  for (int item = 0; item < 2; item++) {
                    if (soundPlayers[item] != null && soundPlayers[item].entry() != null && soundPlayers[item].entry().soundId() == idx) {
                      soundPlayers[item].release();
                      soundPlayers[item].boundEntry = null;
                    }
                  }
                }
              }

              audioLoaded = (temp == 0);

              int pendingAudio = countPendingTexts();
              textsLoaded = (pendingAudio == 0);

              loadProgress[0] = total + update + temp + pendingAudio;
            }
          }
        }

        if (done) {
          loadDone = true;
          return;
        }
      }
    }
  }


  private static int readBytes(DataInputStream stream, byte[] buffer, int offset, int length) throws IOException {
    stream.readFully(buffer, offset, length);
    return length;
  }


  /**
   * Returns false on the first call, which records the request and resets progress to 0 of 1.
   * Later calls return true once runLoader() has set loadDone, which also clears the request.
   */
  private static final boolean requestLoad(int setId, int[] ids) {
    if (!loadRequested) {
      loadRequested = true;
      loadDone = false;
      requestedSet = setId;
      requestedIds = ids;
      loadProgress[0] = 1;
      loadProgress[1] = 0;
    } else {
      if (!isThreadSlotFree(3)) {
        return false;
      }

      if (loadDone) {
        loadRequested = false;
        return true;
      }
    }

    startThread(3, 1);
    return false;
  }


  private static boolean isInLoadSet(int value, int flag) {
    int sectionId = tableCell(8, value, 0);
    return (sectionId & flag) != 0;
  }


  private static void drawSprite(Graphics target, int id, int x, int y) {
    drawSprite(target, id, x, y, 0);
  }


  private static int spriteWidth(int id) {
    return spriteGroups[id][5] & 0xFFFF;
  }


  private static int spriteHeight(int id) {
    return spriteGroups[id][6] & 0xFFFF;
  }


  private static Image firstSpriteImage(int id, int offset) {
    int imageId = spriteImageId(spriteGroups[id], 0);
    return spriteImages[imageId];
  }


  private static void loadSpriteData() {
    try {
      spriteGroups = new short[63][];
      DataInputStream stream = new DataInputStream(appInstance.getClass().getResourceAsStream("/outfits"));
      stream.skipBytes(3);
      imageCount = stream.readUnsignedShort();
      imageInfo = new byte[imageCount][];
      imageNeeded = new byte[imageCount];
      spriteImages = new Image[imageCount];

      for (int i = 0; i < imageCount; i++) {
        byte[] pair = new byte[5];
        readBytes(stream, pair, 2, 3);
        imageInfo[i] = pair;
      }

      int groups = stream.readUnsignedShort();
      stream.readByte();

      for (int i = 0; i < groups; i++) {
        byte[] header = new byte[14];
        readBytes(stream, header, 0, 14);

        int blockCount = stream.readUnsignedShort();
        byte[] blocks = new byte[(blockCount * 4) << 1];
        readBytes(stream, blocks, 0, (blockCount * 4) << 1);

        int animCount = stream.readUnsignedShort();
        byte[] anims = new byte[animCount << 1];
        readBytes(stream, anims, 0, animCount << 1);

        // Layout is 7 header entries, block count at [7], 4 entries per block, the animation
        // count, then the image ids. With 2 blocks and 3 ids the length is 8+8+1+3 = 20.
        short[] data = new short[8 + blockCount * 4 + 1 + animCount];
        spriteGroups[i] = data;

        for (int h = 0; h < 7; h++) {
          data[h] = readInt16(header, h << 1);
        }

        data[7] = (short)blockCount;

        for (int b = 0; b < blockCount * 4; b++) {
          data[8 + b] = readInt16(blocks, b << 1);
        }

        data[8 + blockCount * 4] = (short)animCount;

        for (int anim = 0; anim < animCount; anim++) {
          data[8 + blockCount * 4 + 1 + anim] = readInt16(anims, anim << 1);
        }

        int frames = spriteImageCount(i);
        for (int frame = 0; frame < frames; frame++) {
          int imageId = spriteImageId(data, frame);
          // Every image a group uses receives the first two header bytes, which loadNextImage reads back as
          // its index into palettes.
          imageInfo[imageId][0] = header[0];
          imageInfo[imageId][1] = header[1];
        }
      }

      int audioCount = stream.readUnsignedShort();
      palettes = new byte[audioCount][];

      for (int i = 0; i < audioCount; i++) {
        int length = stream.readUnsignedShort() * 3;
        byte[] entry = new byte[length];
        readBytes(stream, entry, 0, length);
        palettes[i] = entry;
      }

      stream.close();
    } catch (Exception ignored) {
    }
  }


  private static boolean stepImageLoading() {
    boolean loaded = false;
    // Steps over unmarked or already loaded images until one image is built or the list ends.
    while (loadCursor < imageCount && !loaded) {
      loaded = loadNextImage();
    }

    if (loadCursor == imageCount) {
      try {
        loadStream.close();
      } catch (Exception ignored) {
      }

      loadStream = null;
      return true;
    }

    return false;
  }


  private static boolean loadNextImage() {
    boolean loaded = false;
    try {
      if (loadStream == null) {
        loadStream = new DataInputStream(appInstance.getClass().getResourceAsStream("/images"));
        loadStream.skipBytes(5);
      }

      // Images of one group share one pixel block: a width, a height, then width*height bytes.
      // Consecutive images with the same group id reuse it.
      int group = imageBlockGroup(loadCursor);
      if (loadCursor != 0 && group != imageBlockGroup(loadCursor - 1)) {
        pixelBlockRead = false;

        // skip the pixels of the previous group when they were not read
        if (pixelBlockPending) {
          pixelBlockWidth = loadStream.readUnsignedShort();
          pixelBlockHeight = loadStream.readUnsignedShort();
          int skip = pixelBlockWidth * pixelBlockHeight;
          loadStream.skipBytes(skip);
        }

        pixelBlockPending = true;
      }

      boolean reuse = canReusePixels(group, loadCursor);
      if (imageNeeded[loadCursor] == 1 && spriteImages[loadCursor] == null) {
        pixelBlockPending = false;
        int id = ((imageInfo[loadCursor][0] & 255) << 8) | (imageInfo[loadCursor][1] & 255);
        int flags = imageInfo[loadCursor][2] & 255;

        if (!reuse) {
          pixelBlockWidth = loadStream.readUnsignedShort();
          pixelBlockHeight = loadStream.readUnsignedShort();
          pixelBlockRead = true;
          // The pixels are read into the shared ioBuffer buffer.
          pixelBlock = ioBuffer;
          int len = pixelBlockWidth * pixelBlockHeight;
          readBytes(loadStream, pixelBlock, 0, len);
        }

        byte[] palette = palettes[id];
        int[] rgb = rgbBuffer;
        int w = pixelBlockWidth;
        int h = pixelBlockHeight;
        boolean rotated = decodePixels(rgb, pixelBlock, w, h, palette, null, flags);
        // When the conversion reports a rotation, width and height are swapped.
        int outW = rotated ? h : w;
        int outH = rotated ? w : h;
        Image out = Image.createRGBImage(rgbBuffer, outW, outH, true);
        loadProgress[1]++;
        spriteImages[loadCursor] = out;
        loaded = true;
      }
    } catch (Exception ignored) {
    }

    // Advances even after an exception, so an unreadable image is skipped rather than retried.
    loadCursor++;
    return loaded;
  }


  private static boolean canReusePixels(int group, int index) {
    // Pixels can be reused only when they were read in this pass (pixelBlockRead) and an earlier image of the
    // same group already exists.
    if (!pixelBlockRead || index <= 0 || group != imageBlockGroup(index - 1)) {
      return false;
    }

    if (spriteImages[index - 1] != null) {
      return true;
    }

    return canReusePixels(group, index - 1);
  }


  private static int imageBlockGroup(int index) {
    byte[] data = imageInfo[index];
    return ((data[3] & 255) << 8) | (data[4] & 255);
  }


  private static int spriteImageCount(int index) {
    return spriteGroups[index][8 + ((spriteGroups[index][7] & 0xFFFF) << 2)];
  }


  private static final int spriteImageId(short[] data, int frame) {
    int base = 8 + ((data[7] & 0xFFFF) << 2);
    int count = data[base];
    // The count must be non-zero. For example, frame 7 with 3 ids picks id slot 1.
    int slot = frame % count;
    return data[base + 1 + slot];
  }


  private static void drawSprite(Graphics target, int id, int x, int y, int frame) {
    short[] data = spriteGroups[id];
    int drawX = x + data[3];
    int drawY = y + data[4];
    int frameW = data[5] & 0xFFFF;
    int frameH = data[6] & 0xFFFF;
    short anchor = data[1];
    int animFrames = data[7] & 0xFFFF;
    int speed = data[2];
    // When bit 7 is set, the low 7 bits are multiplied by 10: 0x85 gives 50 and 0x05 gives 5. With
    // blocks present, the result must be non-zero.
    int tick = (speed & 0x80) != 0 ? (speed & 0x7F) * 10 : (speed & 0x7F);
    int imageIndex = frame;
    short flip = 0;

    if (animFrames > 0) {
      int slot = (frame / tick) % animFrames;
      int base = 8 + (slot << 2);
      flip = data[base + 1];
      drawX += data[base + 2];
      drawY += data[base + 3];
      imageIndex = data[base] & 0xFFFF;
    }

    // a single image larger than the frame is drawn as a sheet of cells
    Image image = null;
    // True only when at most 4 image ids follow the blocks.
    boolean needTile = data.length <= 8 + (animFrames << 2) + 5;
    if (needTile) {
      image = spriteImages[spriteImageId(data, 0)];
      int w = image.getWidth();
      int h = image.getHeight();
      boolean sized = (frameW != 0 && frameH != 0);
      needTile = needTile && sized && (w > frameW || h > frameH) && (h > frameW || w > frameH);
    }

    if (needTile) {
      // These are the MIDP RIGHT/HCENTER and BOTTOM/VCENTER anchor bits. They are resolved here so
      // the cell can be drawn with TOP|LEFT (20).
      if ((anchor & 8) > 0) {
        drawX -= frameW;
      } else if ((anchor & 1) > 0) {
        drawX -= frameW >> 1;
      }

      if ((anchor & 32) > 0) {
        drawY -= frameH;
      } else if ((anchor & 2) > 0) {
        drawY -= frameH >> 1;
      }

      int perRow = image.getWidth() / frameW;
      if (perRow < 1) {
        perRow = 1;
      }

      // With a 64-wide image and frameW 16 there are 4 cells per row, so index 6 is drawn from
      // (32, 16).
      int cellX = (imageIndex % perRow) * frameW;
      int cellY = (imageIndex / perRow) * frameH;
      drawImageRegion(target, image, cellX, cellY, frameW, frameH, flip, drawX, drawY, 20);
    } else {
      Image frameImage = spriteImages[spriteImageId(data, imageIndex)];
      if (flip == 0) {
        target.drawImage(frameImage, drawX, drawY, anchor);
      } else {
        drawImageRegion(target, frameImage, 0, 0, frameImage.getWidth(), frameImage.getHeight(), flip, drawX, drawY, anchor);
      }
    }
  }


  private static void setSystemFont(int fontId, int color) {
    byte[] style = new byte[7];
    style[0] = 0;
    style[1] = 0;
    // Bytes 2..4 hold the red, green and blue parts of color. The font is the default system,
    // plain, medium font.
    style[2] = (byte)(color >> 16);
    style[3] = (byte)(color >> 8);
    style[4] = (byte)color;
    style[5] = 0;
    style[6] = 0;
    fontDescriptors[fontId] = style;
    systemFonts[fontId] = Font.getFont(0, 0, 0);
  }


  private static int drawText(int color, String text, int align, int x, int y) {
    return drawTextRun(color, screenGraphics, text, 0, text.length(), align, x, y);
  }


    private static int drawTextRun(int font, Graphics graphics, Object text, int offset, int length, int x, int y,
            int anchor) {
        byte type = fontDescriptors[font][0];
        if (type == 0) {
            if (length == 0) {
                return 0;
            }
            byte[] tbl = fontDescriptors[font];
            // Bytes 2 to 4 form 0xRRGGBB; masking stops sign extension, e.g. -1, 0, 0x80 give
            // 0xFF0080.
            graphics.setColor((tbl[2] & 0xff) << 16 | (tbl[3] & 0xff) << 8 | tbl[4] & 0xff);
            Font sysFont = systemFonts[font];
            graphics.setFont(sysFont);
            // a vertically centred anchor is drawn from the top
            if ((anchor & Graphics.VCENTER) != 0) {
                // MIDP rejects VCENTER as a text anchor, so it is replaced by TOP and y moves up
                // by half the font height.
                anchor = (anchor ^ Graphics.VCENTER) | Graphics.TOP;
                y -= fontHeight(font) / 2;
            }
            int top = y + tbl[6];
            boolean isString = text instanceof String;
            byte letterSpacing = tbl[5];
            if (letterSpacing != 0) {
                int startX = x;
                for (; length > 0; length--) {
                    char ch = isString ? ((String) text).charAt(offset) : ((char[]) text)[offset];
                    graphics.drawChar(ch, x, top, anchor);
                    x += sysFont.charWidth(ch) + letterSpacing;
                    offset++;
                }
                // The spacing after the last character is not counted, e.g. widths 5 and 6 with
                // spacing 1 give 12.
                return x - startX - letterSpacing;
            }
            if (isString) {
                String str = (String) text;
                graphics.drawSubstring(str, offset, length, x, top, anchor);
                return sysFont.substringWidth(str, offset, length);
            }
            char[] chars = (char[]) text;
            graphics.drawChars(chars, offset, length, x, top, anchor);
            return sysFont.charsWidth(chars, offset, length);
        }
        if (type == 1) {
            if (length == 0) {
                return 0;
            }
            byte[] tbl = fontDescriptors[font];
            boolean isString = text instanceof String;
            int top = y + tbl[3];
            int glyphImage = glyphSpriteGroup(tbl);
            int accentImage = accentSpriteGroup(tbl);
            boolean hasAccents = tbl[9] != 0;
            int lineHeight = bitmapLineHeight(font);
            int glyphWidth = spriteWidth(glyphImage);
            byte accentOffset = tbl[6];
            // Bitmap text honours horizontal anchors by shifting x by the measured width, or by
            // half of it for HCENTER.
            if ((anchor & Graphics.RIGHT) > 0) {
                x -= bitmapTextWidth(font, text, offset, length, glyphWidth);
            } else if ((anchor & Graphics.HCENTER) > 0) {
                x -= bitmapTextWidth(font, text, offset, length, glyphWidth) >> 1;
            }
            if ((anchor & Graphics.BOTTOM) > 0) {
                top -= lineHeight;
            } else if ((anchor & Graphics.VCENTER) > 0) {
                top -= lineHeight >> 1;
            } else if ((anchor & Graphics.BASELINE) > 0) {
                // Byte 4 is the distance from the baseline to the bottom of the line.
                top -= lineHeight - tbl[4];
            }
            int startX = x;
            int advance = 0;
            byte set = tbl[13];
            short[] ranges = glyphRanges[set];
            byte[] glyphs = glyphTables[set];
            int end = length + offset;
            for (; offset < end; offset++) {
                int charX = x + advance;
                char ch = isString ? ((String) text).charAt(offset) : ((char[]) text)[offset];
                int glyph = glyphFor(glyphs, ranges, ch);
                advance = a(tbl, ranges, ch, glyphWidth);
                switch (glyph) {
                    case -2:
                        // character without a glyph: red box
                        graphics.setColor(0xff0000);
                        fillBox(graphics, charX, top, glyphWidth, lineHeight);
                        break;
                    case -1:
                        // A character without a glyph draws nothing; only when it ends the text
                        // does its advance count toward the returned width.
                        if (offset == end - 1) {
                            charX += advance;
                        }
                        break;
                    default:
                        drawSprite(graphics, glyphImage, charX, top, glyph);
                        if (hasAccents) {
                            short[] accentRanges = accentRangeSets[set];
                            int range = findCharRange(accentRanges, ch);
                            byte accent = range >= 0
                                    ? accentTables[set][accentRanges[range * 3 + 2] + ch - accentRanges[range * 3]]
                                    : (byte) -1;
                            if (accent != -1) {
                                drawSprite(graphics, accentImage, charX, top + accentOffset, accent);
                            }
                        }
                        break;
                }
                // Byte 14 is taken off between characters but not after the last one.
                x = charX + glyphAdvance(font, tbl, ranges, ch, glyphWidth);
                if (offset < end - 1) {
                    x -= tbl[14];
                }
            }
            return x - startX;
        }
        return 0;
    }


    private static int charWidth(int font, char ch) {
        byte type = fontDescriptors[font][0];
        if (type == 0) {
            return systemFonts[font].charWidth(ch);
        }
        if (type == 1) {
            byte[] tbl = fontDescriptors[font];
            return glyphAdvance(font, tbl, glyphRanges[tbl[13]], ch, spriteWidth(glyphSpriteGroup(tbl)));
        }
        return 0;
    }


    private static int textWidth(int font, Object text) {
        if (text instanceof String) {
            return textWidth(font, text, 0, ((String) text).length());
        }
        return textWidth(font, text, 0, ((char[]) text).length);
    }


    private static int textWidth(int font, Object text, int offset, int length) {
        byte type = fontDescriptors[font][0];
        if (type == 0) {
            if (length == 0) {
                return 0;
            }
            boolean isString = text instanceof String;
            int end = offset + length;
            // skip leading {...} groups
            boolean inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) == '{';
            while (offset < end && inGroup) {
                offset++;
                inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) != '}';
                if (!inGroup && ++offset < end) {
                    inGroup = (isString ? ((String) text).charAt(offset) : ((char[]) text)[offset]) == '{';
                }
            }
            int count = end - offset;
            // a trailing space is not measured
            if ((isString ? ((String) text).charAt(offset + count - 1)
                    : ((char[]) text)[offset + count - 1]) == ' ') {
                count--;
            }
            byte letterSpacing = fontDescriptors[font][5];
            int width;
            if (text instanceof String) {
                width = systemFonts[font].substringWidth((String) text, offset, count);
            } else {
                width = systemFonts[font].charsWidth((char[]) text, offset, count);
            }
            // Spacing is added only between characters, e.g. 3 characters with spacing 2 add 4.
            return width + letterSpacing * (count - 1);
        }
        if (type == 1) {
            return bitmapTextWidth(font, text, offset, length, spriteWidth(glyphSpriteGroup(fontDescriptors[font])));
        }
        return 0;
    }


    static final int fontHeight(int font) {
        byte type = fontDescriptors[font][0];
        if (type == 0) {
            return systemFonts[font].getHeight();
        }
        if (type == 1) {
            return bitmapLineHeight(font);
        }
        return 0;
    }


    /**
     * Tells whether the given part of the text holds a character that the font has no glyph for.
     */
    private static boolean hasMissingGlyph(String text, int offset, int length, int font) {
        byte set = fontDescriptors[font][13];
        short[] ranges = glyphRanges[set];
        byte[] glyphs = glyphTables[set];
        for (int index = offset; index < offset + length; index++) {
            char ch = text.charAt(index);
            // Markup characters are not checked, and characters outside every range (-1) do not
            // count; only -2 does.
            if (ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && ch != '\u200b'
                    && glyphFor(glyphs, ranges, ch) == -2) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads one table of character ranges with a byte per character; slots 24 to 26 of the range
     * array hold the range count and the first and last character covered.
     */
    private static final int readCharTable(int index, byte[][] tables, short[][] rangeTables, int pos) {
        short size = readInt16(ioBuffer, pos);
        pos += 2;
        // With a size of zero or less only the size is consumed and both table slots stay unset.
        if (size > 0) {
            // Up to 8 ranges of three slots each (first character, last character, start offset in
            // the byte table) fill slots 0 to 23, so a table may hold at most 8 ranges.
            short[] ranges = new short[27];
            rangeTables[index] = ranges;
            tables[index] = new byte[size];
            int fill = 0;
            byte count = ioBuffer[pos++];
            for (int range = 0; range < count; range++) {
                short first = readInt16(ioBuffer, pos);
                pos += 2;
                short last = readInt16(ioBuffer, pos);
                pos += 2;
                int span = last - first + 1;
                // Ranges are packed back to back, e.g. 'A'..'C' then 'a'..'b' get offsets 0 and 3
                // and fill ends at 5.
                System.arraycopy(ioBuffer, pos, tables[index], fill, span);
                pos += span;
                ranges[range * 3] = first;
                ranges[range * 3 + 1] = last;
                ranges[range * 3 + 2] = (short) fill;
                fill += span;
            }
            ranges[24] = (short) count;
            ranges[25] = ranges[0];
            // Needs at least one range, and the ranges stored in ascending order, so that slots 25
            // and 26 bound every covered character.
            ranges[26] = ranges[3 * (count - 1) + 1];
        }
        return pos;
    }


    /**
     * Loads the glyph sets and the font tables from "/fnt", then resolves the system fonts.
     */
    private static void loadFonts() {
        readResource("/fnt");
        // The first three bytes of the data are passed over.
        int pos = 3;
        byte setCount = ioBuffer[pos++];
        glyphRanges = new short[setCount][];
        glyphTables = new byte[setCount][];
        accentRangeSets = new short[setCount][];
        accentTables = new byte[setCount][];
        for (int set = 0; set < setCount; set++) {
            pos += 2;
            pos = readCharTable(set, glyphTables, glyphRanges, pos);
            pos = readCharTable(set, accentTables, accentRangeSets, pos);
            int variants = languageCount;
            // Every variant's overrides are stored in the data, but only variant languageIndex is applied; the
            // others are skipped at 4 bytes per entry (character, glyph, accent).
            for (int variant = 0; variant < variants; variant++) {
                byte overrides = ioBuffer[pos];
                pos++;
                for (int entry = 0; entry < overrides; entry++) {
                    if (variant == languageIndex) {
                        // Big-endian character; the cast to char drops the sign bits of the high
                        // byte.
                        char ch = (char) (ioBuffer[pos] << 8 | ioBuffer[pos + 1] & 0xff);
                        pos += 2;
                        byte glyph = ioBuffer[pos];
                        pos++;
                        byte accent = ioBuffer[pos];
                        pos++;
                        int range = findCharRange(glyphRanges[set], ch);
                        // The override character has to lie inside a range of both the glyph and
                        // the accent table; the stored bytes are replaced in place.
                        glyphTables[set][glyphRanges[set][range * 3 + 2] + ch - glyphRanges[set][range * 3]] = glyph;
                        range = findCharRange(accentRangeSets[set], ch);
                        accentTables[set][accentRangeSets[set][range * 3 + 2] + ch - accentRangeSets[set][range * 3]] = accent;
                    } else {
                        pos += 4;
                    }
                }
            }
        }
        byte fontCount = ioBuffer[pos++];
        advanceRangeSets = new short[fontCount][];
        advanceTables = new byte[fontCount][];
        for (int font = 0; font < fontCount; font++) {
            pos += 2;
            short size = readInt16(ioBuffer, pos);
            pos += 2;
            fontDescriptors[font] = new byte[size];
            System.arraycopy(ioBuffer, pos, fontDescriptors[font], 0, size);
            pos += size;
            // Only bitmap fonts flagged in byte 12 carry their own table of advances.
            if (fontDescriptors[font][0] == 1 && fontDescriptors[font][12] == 1) {
                pos = readCharTable(font, advanceTables, advanceRangeSets, pos);
            }
        }
        // Only the first 7 fonts can be system fonts, so the font tables need at least 7 entries.
        for (int font = 0; font < 7; font++) {
            if (fontDescriptors[font][0] == 0) {
                byte style = fontDescriptors[font][1];
                // The style byte packs face (0x60), style (7) and size (0x18) into the values
                // Font.getFont takes, e.g. 0x41 gives a proportional bold medium font.
                systemFonts[font] = Font.getFont(style & 0x60, style & 7, style & 0x18);
            }
        }
    }


    private static final int accentSpriteGroup(byte[] tbl) {
        // Little-endian 16-bit value, e.g. bytes 0x34, 0x12 give 0x1234.
        return tbl[10] & 0xff | (tbl[11] & 0xff) << 8;
    }


    private static final int glyphSpriteGroup(byte[] tbl) {
        return tbl[7] & 0xff | (tbl[8] & 0xff) << 8;
    }


    private static int findCharRange(short[] ranges, char ch) {
        short count = ranges[24];
        int pos = 0;
        for (int range = 0; range < count; range++) {
            // The post-increment compares the first character and then the last, and the later
            // step of 2 moves on to the next three-slot range.
            if (ch >= ranges[pos++] && ch <= ranges[pos]) {
                return range;
            }
            pos += 2;
        }
        return -1;
    }


    private static final int glyphFor(byte[] glyphs, short[] ranges, char ch) {
        int range = findCharRange(ranges, ch);
        if (range >= 0) {
            return glyphs[ranges[range * 3 + 2] + ch - ranges[range * 3]];
        }
        return -1;
    }


    private static final int glyphAdvance(int font, byte[] tbl, short[] ranges, char ch, int glyphWidth) {
        if (ch >= ranges[25] && ch <= ranges[26]) {
            if (tbl[12] != 0) {
                short[] advanceRanges = advanceRangeSets[font];
                int range = findCharRange(advanceRanges, ch);
                if (range >= 0) {
                    return advanceTables[font][advanceRanges[range * 3 + 2] + ch - advanceRanges[range * 3]] - tbl[1]
                            + glyphWidth;
                }
            }
            return glyphWidth;
        }
        return 0;
    }


    private static final int a(byte[] tbl, short[] ranges, char ch, int glyphWidth) {
        if (ch >= ranges[25] && ch <= ranges[26]) {
            return tbl[1] - glyphWidth;
        }
        if (tbl[2] < 0) {
            return glyphWidth;
        }
        return tbl[2];
    }


    private static final int bitmapTextWidth(int font, Object text, int offset, int length, int glyphWidth) {
        if (length == 0) {
            return 0;
        }
        int width = 0;
        String str = null;
        char[] chars = null;
        if (text instanceof String) {
            str = (String) text;
        } else {
            chars = (char[]) text;
        }
        byte tracking = fontDescriptors[font][14];
        byte[] tbl = fontDescriptors[font];
        int last = -1;
        short[] ranges = glyphRanges[tbl[13]];
        // Measures from the end; '|' adds nothing and a {...} group is skipped whole.
        for (int index = length - 1; index >= 0; index--) {
            char ch = str != null ? str.charAt(offset + index) : chars[offset + index];
            if (ch != '|') {
                if (ch == '}') {
                    // skip back over a {...} group
                    do {
                        index--;
                    } while (index >= 0
                            && (str != null ? str.charAt(offset + index) : chars[offset + index]) != '{');
                    continue;
                }
                if (ch != '\u00ad' && ch != '\u200b') {
                    if (last == -1) {
                        last = index;
                    }
                } else {
                    index--;
                }
                width += glyphAdvance(font, tbl, ranges, ch, glyphWidth);
                if (index <= last) {
                    width = width + a(tbl, ranges, ch, glyphWidth) - tracking;
                }
            }
        }
        return width + tracking;
    }


    /**
     * The font of the line that starts at pos: a paragraph (the text's start or after '|') that
     * begins with "{h}" takes altFont, any other plainFont; a wrapped line keeps its paragraph's
     * font.
     */
    static final int lineFont(int font, String text, int pos, int altFont, int plainFont) {
        if (pos == 0 || text.charAt(pos - 1) == '|') {
            return text.startsWith("{h}", pos) ? altFont : plainFont;
        }
        return font;
    }


    /**
     * How many characters from pos make the line: up to and with a '|', else up to the last break
     * (after space, '-', soft hyphen or zero-width space) that fits the width; a word wider than the
     * width is cut where it stops fitting. 0 when not one character fits.
     */
    static final int wrapLineLength(int font, int width, String text, int pos) {
        int length = text.length();
        int fit = 0;
        for (int end = pos; end < length; end++) {
            char ch = text.charAt(end);
            if (ch == '|' || ch == ' ' || ch == '-' || ch == '\u00ad' || ch == '\u200b'
                    || end == length - 1) {
                // the '|' itself is not measured
                if (textWidth(font, text, pos, ch == '|' ? end - pos : end + 1 - pos) > width) {
                    break;
                }
                fit = end + 1 - pos;
                if (ch == '|') {
                    break;
                }
            }
        }
        if (fit == 0) {
            while (pos + fit < length && textWidth(font, text, pos, fit + 1) <= width) {
                fit++;
            }
        }
        return fit;
    }


    // Height in pixels of the text wrapped to the width.
    static final int wrappedTextHeight(int width, int unused, String text, byte altFont, byte font) {
        int height = 0;
        int type = -1;
        int count;
        for (int pos = 0; pos < text.length(); pos += count) {
            type = lineFont(type, text, pos, altFont, font);
            if ((count = wrapLineLength(type, width, text, pos)) == 0) {
                break;
            }
            height += fontHeight(type);
        }
        return height;
    }


    static final int drawTextBox(Graphics graphics, int x, int y, int width, int height, String text, int altFont,
            int font, int anchor) {
        return drawTextBox(graphics, x, y, width, height, text, altFont, font, anchor, false);
    }


    /**
     * A text box: the text wrapped to the width, the block placed in the box by the anchor's
     * vertical bits, each line by its horizontal bits. A leading {...} marker and the break
     * character at a line's end are not drawn. Returns the block's height.
     */
    static final int drawTextBox(Graphics graphics, int x, int y, int width, int height, String text, int altFont,
            int font, int anchor, boolean unused) {
        if (text == null) {
            return 0;
        }
        int blockHeight = wrappedTextHeight(width, height, text, (byte) altFont, (byte) font);
        int top = y;
        if ((anchor & Graphics.VCENTER) != 0) {
            top += (height - blockHeight) / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            top += height - blockHeight;
        }
        int lineX = x;
        if ((anchor & Graphics.HCENTER) != 0) {
            lineX += width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            lineX += width;
        }
        int type = -1;
        int count;
        for (int pos = 0; pos < text.length(); pos += count) {
            type = lineFont(type, text, pos, altFont, font);
            if ((count = wrapLineLength(type, width, text, pos)) == 0) {
                break;
            }
            int start = pos;
            int end = pos + count;
            int close = text.indexOf('}', start);
            if (text.charAt(start) == '{' && close >= 0 && close < end) {
                start = close + 1;
            }
            while (end > start && " |\u200b".indexOf(text.charAt(end - 1)) >= 0) {
                end--;
            }
            drawTextRun(type, graphics, text, start, end - start, lineX, top,
                    anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT) | Graphics.TOP);
            top += fontHeight(type);
        }
        return blockHeight;
    }


    private static final int bitmapLineHeight(int font) {
        byte[] tbl = fontDescriptors[font];
        // Line height adds the top offset in byte 3 and the baseline distance in byte 4.
        return spriteHeight(glyphSpriteGroup(tbl)) + tbl[3] + tbl[4];
    }


    /**
     * Moves on to the next bitmap font whose images are present and collects its drawable characters.
     */
    private static void cycleGlyphTestFont() {
        glyphTestFont++;
        glyphTestScroll = 0;
        // After the last of the 7 fonts the cycle ends; each call recurses at most once per
        // remaining font.
        if (glyphTestFont >= 7) {
            glyphTestFont = -1;
            glyphTestChars = null;
            requestRedraw(true);
            return;
        }
        if (fontDescriptors[glyphTestFont][0] == 1 && firstSpriteImage(glyphSpriteGroup(fontDescriptors[glyphTestFont]), 0) != null && firstSpriteImage(accentSpriteGroup(fontDescriptors[glyphTestFont]), 0) != null) {
            byte set = fontDescriptors[glyphTestFont][13];
            short[] ranges = glyphRanges[set];
            byte[] glyphs = glyphTables[set];
            StringBuffer buffer = new StringBuffer();
            for (int range = 0; range < ranges[24]; range++) {
                for (int ch = ranges[range * 3]; ch <= ranges[range * 3 + 1]; ch++) {
                    int glyph = glyphFor(glyphs, ranges, (char) ch);
                    // Only characters with a real glyph are collected; -1 and -2 are left out.
                    if (glyph != -1 && glyph != -2) {
                        buffer.append((char) ch);
                    }
                }
            }
            glyphTestChars = buffer.toString();
            return;
        }
        cycleGlyphTestFont();
    }


    /**
     * Bits are tested in the order 1, 6, 2, 5; the first set bit decides the result.
     */
    static final int heldDirection() {
        if (isActionHeld(1)) {
            return 1;
        }
        if (isActionHeld(6)) {
            return 4;
        }
        if (isActionHeld(2)) {
            return 8;
        }
        if (isActionHeld(5)) {
            return 2;
        }
        return 0;
    }


    private static boolean isKeyHeld(int bit) {
        if (bit >= -255 && bit <= 255) {
            // Bits -255..255 map into 64 bytes (512 bits); a negative bit wraps into the upper
            // half, e.g. bit -1 tests byte 63, bit 7, and bit 10 tests byte 1, bit 2. Anything
            // outside that range is false.
            if ((heldKeys[(bit & 0x1ff) >> 3] & 1 << (bit & 7)) != 0) {
                return true;
            }
            return false;
        }
        return false;
    }


    private static boolean isActionHeld(int bit) {
        if ((heldActions & 1L << bit) > 0L) {
            return true;
        }
        return false;
    }


    private static void clearHeldKeys() {
        // Clears all 64 bytes tested by isKeyHeld.
        int index = 64;
        while (--index >= 0) {
            heldKeys[index] = 0;
        }
    }


    static final int c_4(int key, int unused) {
        int now = gameClock.time();
        if (key == lastKeyPressTime && (lastKeyPressTime < lastKeyReleaseTime || now - lastKeyPressTime < 800)) {
            return -lastKeyPressTime;
        }
        return lastKeyPressTime;
    }


    static final void onKeyPressed(int id) {
        synchronized (appLock) {
            if (id == 0)
                return;
            lastKeyPressTime = gameClock.time();
            if (id >= -255 && id <= 255) {
                // Bit index into 64-byte key maps; negative ids wrap through & 511, e.g. -21 gives
                // byte 61, bit 3, and 50 gives byte 6, bit 2.
                int keyByte = (id & 511) >> 3;
                int keyBit = id & 7;
                pressedKeys[keyByte] |= (1 << keyBit);
                heldKeys[keyByte] |= (1 << keyBit);
                releasedKeys[keyByte] &= ~(1 << keyBit);
            }
            // While isSuspended() holds, only the left soft key acts; every other key is swallowed.
            if (isSuspended()) {
                if (id == -21)
                    resumeApp(false);
                return;
            }
            // Soft keys go to the fireSlotItem handlers first; a true result consumes the key.
            if (id == -21) {
                if (fireSlotItem(0))
                    return;
                if (fireSlotItem(5))
                    return;
            } else if (id == -22) {
                if (fireSlotItem(1))
                    return;
                if (fireSlotItem(3))
                    return;
            } else if (id == 0 && fireSlotItem(3)) {
                return;
            }
            // Soft keys map to action 0 and so set no action bits.
            int action = keyToGameAction(id);
            if (action != 0) {
                pressedActions |= 1L << action;
                heldActions |= 1L << action;
                releasedActions &= ~(1L << action);
            }
            // '*' starts a cheat code, digits are collected as hex nibbles, '#' submits it
            if (id == 42) {
                cheatCode = 0;
            } else if (id == 35) {
                // A '#' straight after '*' (cheatCode still 0) submits nothing and just disarms entry.
                if (cheatCode == 0) {
                    cheatCode = -1;
                } else {
                    int code = cheatCode;
                    if (cheatsEnabled) {
                        Q_3 = false;
                        boolean known = true;
                        int state = currentScreen;
                        switch (code) {
                        case 8754:
                            for (int n = 0; n < 12; n++) {
                                starsFound[n] = (byte) tableCell(10, n, 0);
                            }
                            break;
                        case 8756:
                            addStars(tableCell(10, currentLevel, 0) - itemsCollected);
                            break;
                        case 9091:
                        case 25496:
                            capReachedLevel(0, storyLevel);
                            storyLevel = code == 9091 ? 11 : minOf(storyLevel + 1, 11);
                            setReachedLevel(0, storyLevel);
                            storyFlyingPart = true;
                            currentLevel = storyLevel;
                            break;
                        case 9831:
                            if (state == 84) {
                                completeLevel();
                                storyFlyingPart = false;
                                Q_3 = true;
                                pendingItem = 61;
                            }
                            break;
                        case 18035:
                            break;
                        case 25463:
                            unlockMode(1);
                            for (int n = 0; n < 12; n++) {
                                setReachedLevel(1, n);
                            }
                            requestRedraw(true);
                            recheckItems();
                            break;
                        case 25656:
                            if (storyFlyingPart) {
                                flightPower = 1600;
                            }
                            break;
                        case 26228:
                            startMessages();
                            addMessage(71, 0);
                            break;
                        case 26422: {
                            boolean done;
                            switch (currentScreen) {
                            case 12:
                                unlockMode(gameMode);
                                recheckItems();
                                requestRedraw(true);
                                done = true;
                                break;
                            case 78:
                                setReachedLevel(gameMode, currentLevel);
                                recheckItems();
                                requestRedraw(true);
                                done = true;
                                break;
                            default:
                                done = false;
                                break;
                            }
                            if (!done) {
                                // This code counts as known only in states 12 and 78.
                                known = false;
                            }
                            break;
                        }
                        case 26679:
                        case 37990:
                            if (state == 84) {
                                if (code == 37990) {
                                    completeLevel();
                                }
                                pendingItem = 61;
                            }
                            break;
                        case 36995:
                            for (int n = 0; n < 10; n++) {
                                addLevelTime(6000, timeDigits);
                            }
                            break;
                        default:
                            known = false;
                            break;
                        }
                        // Only codes that ran set cheatsUsed, and nothing here clears it; it is saved
                        // with "gd".
                        cheatsUsed |= known;
                    }
                    // These codes are checked even when cheatsEnabled is false.
                    if (cheatCode == 2168) {
                        if (debugBuffer == null) {
                            debugBuffer = new byte[2048];
                        } else {
                            debugBuffer = null;
                        }
                        testScreenTime = gameClock.time();
                        requestRedraw(true);
                    } else if (cheatCode == 1927 && languageCode != null) {
                        toggleFitReport();
                    } else if (cheatCode == 872) {
                        cycleGlyphTestFont();
                    } else if (cheatCode == 13954) {
                        glyphTestScroll++;
                    } else if (cheatCode == 13960) {
                        glyphTestScroll--;
                    }
                    cheatCode = -1;
                }
            } else if (id >= 48 && id <= 57) {
                // Digits are packed as hex nibbles, so '*','1','2' leaves cheatCode = 0x12 = 18; with cheatCode at
                // -1 the result stays negative and matches no code, and only the last eight digits
                // survive.
                cheatCode = cheatCode << 4 | id - 48;
            }
            if (firePendingItem()) {
                return;
            }
            // In these states a direction key moves the rowCursors cursor; a real move ends handling
            // here.
            if (listItemCount != 0) {
                int start = rowCursors[currentScreen];
                int end = start;
                switch (currentScreen) {
                case 1:
                case 8:
                case 14:
                case 18:
                case 30:
                    end = moveMenuCursor(rowCursors[currentScreen], listItemCount, true);
                    break;
                default:
                    break;
                }
                if (end != start) {
                    setCursorRow(end);
                    return;
                }
            }
            if (action != 0) {
                if ((action == 8 && pressSoftKeySlot(5)) || (action == 0 && pressSoftKeySlot(4)) || fireItem(-action)) {
                    return;
                }
            }
            fireItem(55);
        }
    }


    static final void onKeyReleased(int id) {
        synchronized (appLock) {
            if (id == 0)
                return;
            lastKeyReleaseTime = gameClock.time();
            if (id >= -255 && id <= 255) {
                int keyByte = (id & 511) >> 3;
                int keyBit = id & 7;
                if ((pressedKeys[keyByte] & (1 << keyBit)) != 0)
                    releasedKeys[keyByte] |= 1 << keyBit;
                else
                    heldKeys[keyByte] &= ~(1 << keyBit);
            }
            int action = keyToGameAction(id);
            if (action == 0) {
                return;
            }
            // A release whose press is still latched in pressedActions leaves heldActions set and is noted in releasedActions
            // instead.
            if ((pressedActions & 1L << action) == 0L)
                heldActions &= ~(1L << action);
            else
                releasedActions |= 1L << action;
        }
    }


    // moves a menu cursor by the current direction, always wrapping around
    private static int moveMenuCursor(int cur, int rowCount, boolean jump) {
        int step = directionY(heldDirection());
        if (step == 0)
            return cur;
        cur += step;
        rowCount--;
        if (cur < 0)
            cur = rowCount;
        if (cur > rowCount)
            cur = 0;
        heldActions = 0L;
        clearHeldKeys();
        return cur;
    }


    /**
     * Key 0 maps to 8 here, though onKeyPressed and onKeyReleased drop id 0 before calling.
     */
    private static int keyToGameAction(int key) {
        if (key == 0)
            return 8;
        if (key == -21)
            return 0;
        if (key == -22)
            return 0;
        return ((Canvas) gameCanvas).getGameAction(key);
    }


    private static void loadRecord(String recordName) {
        String recordStr = "piup" + recordName;
        RecordStore recordStore = null;

        try {
            recordStore = RecordStore.openRecordStore(recordStr, false);
            int numRecords;
            if (recordStore == null) {
                applyRecordDefaults(recordName);
                return;
            }
            numRecords = recordStore.getNumRecords();
            if (numRecords == 0) {
                applyRecordDefaults(recordName);
                return;
            }

            // Record 1 goes into ioBuffer, so ioBuffer must be at least as long as the longest saved record.
            recordStore.getRecord(1, ioBuffer, 0);
            int newOffset = 0;
            if (recordName.equals("la")) {
                languageIndex = ioBuffer[newOffset++];
            } else if (recordName.equals("gd")) {
                gameInProgress = readBool(ioBuffer, newOffset++);
                hardMode = readBool(ioBuffer, newOffset++);
                storyHard = readBool(ioBuffer, newOffset++);

                cheatsUsed = readBool(ioBuffer, newOffset++);
                storyFlyingPart = readBool(ioBuffer, newOffset++);
                flyingPart = readBool(ioBuffer, newOffset++);

                storyLevel = ioBuffer[newOffset++];
                currentLevel = ioBuffer[newOffset++];
                int index = 0;
                for (; index < reachedLevels.length; index++) {
                    reachedLevels[index] = ioBuffer[newOffset++];
                }
                unlockedModes = ioBuffer[newOffset++];
                aJ = readInt32(ioBuffer, newOffset);
                newOffset += 4;
                levelScore = readInt32(ioBuffer, newOffset);
                newOffset += 4;
                totalScore = readInt32(ioBuffer, newOffset);
                newOffset += 4;
                bestScore = readInt32(ioBuffer, newOffset);
                newOffset += 4;
                resetScoreAndTime();
                int newScore = levelScore * 100;
                addScore(newScore);
                boolean isReadyFlag = isAnyChannelOn();
                byte val = ioBuffer[newOffset++];
                // A stored 0 is promoted to 1 when firstLoadPending is set and isAnyChannelOn() is true.
                if (firstLoadPending && isReadyFlag && val == 0) {
                    val = 1;
                }

                int newVal = val;
                int level = 1;
                if (channelLevels[level] != newVal) {
                    int oldVal = channelLevels[level];
                    // Switching off or on goes through setChannelEnabled(boolean, level); a change between two
                    // nonzero values only flags channelChanged.
                    if (newVal == 0 && oldVal != 0) {
                        setChannelEnabled(false, level);
                        channelLevels[level] = newVal;
                    } else if (newVal != 0 && oldVal == 0) {
                        savedChannelLevel[level] = newVal;
                        setChannelEnabled(true, level);
                    } else {
                        channelChanged[level] = true;
                        channelLevels[level] = newVal;
                    }
                }
                setChannelEnabled((isReadyFlag && val > 0), level);
                for (index = 0; index < 12; index++) {
                    starsFound[index] = ioBuffer[newOffset++];
                }
                firstLoadPending = false;
            }
        } catch (Exception e) {

            applyRecordDefaults(recordName);
        } finally {
            closeStore(recordStore);
        }
    }


    private static void saveRecord(String recordName) {
        String recordStr = "piup" + recordName;
        RecordStore recordStore = null;

        try {
            int recordLength = 0;
            int newOffset = 0;
            if (recordName.equals("la")) {
                ioBuffer[newOffset++] = (byte) languageIndex;
                recordLength = newOffset;
            } else if (recordName.equals("gd")) {
                newOffset = writeBool(ioBuffer, newOffset, gameInProgress);
                newOffset = writeBool(ioBuffer, newOffset, hardMode);
                newOffset = writeBool(ioBuffer, newOffset, storyHard);
                newOffset = writeBool(ioBuffer, newOffset, cheatsUsed);
                newOffset = writeBool(ioBuffer, newOffset, storyFlyingPart);
                newOffset = writeBool(ioBuffer, newOffset, flyingPart);

                newOffset = writeInt8(ioBuffer, newOffset, storyLevel);
                newOffset = writeInt8(ioBuffer, newOffset, currentLevel);
                int i = 0;
                while (i < reachedLevels.length) {
                    newOffset = writeInt8(ioBuffer, newOffset, reachedLevels[i]);
                    i++;
                }

                newOffset = writeInt8(ioBuffer, newOffset, unlockedModes);
                newOffset = writeInt32(ioBuffer, newOffset, aJ);
                newOffset = writeInt32(ioBuffer, newOffset, levelScore);
                newOffset = writeInt32(ioBuffer, newOffset, totalScore);
                newOffset = writeInt32(ioBuffer, newOffset, bestScore);

                newOffset = writeInt8(ioBuffer, newOffset, (byte) channelLevels[1]);
                i = 0;
                while (i < 12) {
                    newOffset = writeInt8(ioBuffer, newOffset, starsFound[i]);
                    i++;
                }
                settingsChanged = false;

                recordLength = newOffset;
            }

            recordStore = RecordStore.openRecordStore(recordStr, true);

            // The first save adds record 1; later saves overwrite it.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(ioBuffer, 0, recordLength);
            } else {
                recordStore.setRecord(1, ioBuffer, 0, recordLength);
            }
        } catch (Exception e) {
            // A failed save leaves the settings marked as changed, so leaving the options saves
            // again.
            if (recordName.equals("gd")) {
                settingsChanged = true;
            }
        } finally {
            closeStore(recordStore);
        }
    }


    private static void closeStore(RecordStore recordStore) {
        if (recordStore != null) {
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }


    private static boolean readBool(byte[] buffer, int offset) {
        return buffer[offset] == 0 ? false : true;
    }


    /**
     * Big-endian signed int; the top byte needs no mask since << 24 drops its sign bits.
     */
    private static int readInt32(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int byte0 = buffer[offset] << 24;
        int byte1 = (buffer[newOffset++] & 0xFF) << 16;
        int byte2 = (buffer[newOffset++] & 0xFF) << 8;
        int byte3 = buffer[newOffset++] & 0xFF;

        return byte0 | byte1 | byte2 | byte3;
    }


    /**
     * Signed 16-bit: bytes FF 10 give -240, while readUInt16(byte[], int) gives 65296.
     */
    private static short readInt16(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int high = buffer[offset] << 8;
        int low = buffer[newOffset++] & 0xFF;

        return (short) (high | low);
    }


    private static int readUInt16(byte[] buffer, int offset) {
        int newOffset = offset + 1;
        int int1 = (buffer[offset] & 0xFF) << 8;
        int int2 = buffer[newOffset++] & 0xFF;

        return int1 | int2;
    }


    private static int writeBool(byte[] buffer, int offset, boolean value) {
        buffer[offset++] = (byte) (value ? 1 : 0);
        return offset;
    }


    private static int writeInt8(byte[] buffer, int offset, int value) {
        buffer[offset++] = (byte) value;
        return offset;
    }


    private static int writeInt32(byte[] buffer, int offset, int value) {
        buffer[offset++] = (byte) (value >> 24);
        buffer[offset++] = (byte) (value >> 16);
        buffer[offset++] = (byte) (value >> 8);
        buffer[offset++] = (byte) value;

        return offset;
    }


    // reads a big-endian value of a packed table; the first byte keeps its sign
    private static int tableCell(int index, int offset, int numDigits) {
        byte[] packedDigits = tableData[index];
        int base = tableRowCounts[index] & 0xFFFF;
        int numBytes = columnWidths[index][numDigits];
        int start = 0;
        for (int column = 0; column < numDigits; column++) {
            start += base * columnWidths[index][column];
        }

        start += offset * numBytes;
        int result = 0;

        for (int digitStart = 0; digitStart < numBytes; digitStart++) {
            int digit = packedDigits[start + digitStart];
            if (digitStart > 0) {
                digit &= 0xFF;
            }
            result = (result << 8) | digit;
        }

        return result;
    }


    // integer square root of num << 12
    private static int fixedSqrt(int num) {
        long remainder = (long) num << 12;
        long result = 0L;

        for (long bit = 4398046511104L; bit != 0L; bit >>= 2) {
            long trial = result + bit;
            result >>= 1;

            if (trial <= remainder) {
                remainder -= trial;
                result += bit;
            }
        }

        return (int) result;
    }


    private static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }


    private static void drawImageRegion(Graphics gc, Image image, int srcX, int srcY, int width, int height, int transform,
            int x, int y, int anchor) {
        gc.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }


    /**
     * Alpha table: a 4-byte big-endian count, then alpha bytes from offset 8; beyond the count,
     * index 0 is transparent and the rest opaque. Modes 1 and 3 swap width and height, and the
     * caller gets the swap back.
     */
    private static final boolean decodePixels(int[] out, byte[] pixels, int width, int height, byte[] RGBCompressed,
            byte[] alphaCompressed, int flags) {
        int alphaDecodeNum = 0;
        if (alphaCompressed != null) {
            int idx = 0;
            int byte0 = (alphaCompressed[idx++] & 0xFF) << 24;
            int byte1 = (alphaCompressed[idx++] & 0xFF) << 16;
            int byte2 = (alphaCompressed[idx++] & 0xFF) << 8;
            int byte3 = alphaCompressed[idx++] & 0xFF;
            alphaDecodeNum = byte0 | byte1 | byte2 | byte3;
        }

        boolean swap = (flags & 0x03) == 0x01 || (flags & 0x03) == 0x03;
        int w = swap ? height : width;
        int h = swap ? width : height;

        int i = 0;
        int j = 0;
        for (; i < h; i++) {
            for (j = 0; j < w; j++) {
                int k = i * w + j;

                int pixIndex = pixels[k] & 0xFF;

                int alpha;
                if (pixIndex < alphaDecodeNum) {
                    alpha = (alphaCompressed[pixIndex + 8] & 0xFF) << 24;
                } else {
                    alpha = pixIndex == 0 ? 0 : 0xFF << 24;
                }

                int red = (RGBCompressed[pixIndex * 3 + 0] & 0xFF) << 16;
                int green = (RGBCompressed[pixIndex * 3 + 1] & 0xFF) << 8;
                int blue = RGBCompressed[pixIndex * 3 + 2] & 0xFF;

                out[k] = alpha | red | green | blue;
            }
        }

        return swap;
    }


    private static boolean isLanguageList() {
        if (currentScreen == 27)
            return true;
        return false;
    }


    /**
     * The first choice only sets and saves the language; later changes also drop the 249 cached
     * strings.
     */
    private void chooseLanguage(int index) {
        boolean firstSelection = languageCode == null;
        selectLanguage(index);
        saveRecord("la");
        if (!firstSelection) {
            loadFonts();
            indexTexts();
            for (int n = 0; n < 249; n++) {
                texts[n] = null;
            }
            System.gc();
        }
    }


    private static String builtInText(int index) {
        int language;
        if (languageCode == null) {
            language = 0;
        } else {
            language = listIndexOf("en,de,es,fr,it", languageCode);
        }
        // With no language chosen yet, column 0 is used.
        return commaField(builtInTexts[index], language, ',');
    }


    private static String[] languageNames() {
        String[] names = new String[languageCount];
        for (int i = 0; i < languageCount; i++) {
            // Each code in languageCodes must be in "en,de,es,fr,it", since its position there picks the
            // native name.
            names[i] = commaField("English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano", listIndexOf("en,de,es,fr,it", commaField(languageCodes, i, ',')), ',');
        }
        return names;
    }


    private static int listIndexOf(String list, String item) {
        int count = countListItems(list);
        for (int i = 0; i < count; i++) {
            if (commaField(list, i, ',').equals(item)) {
                return i;
            }
        }
        return -1;
    }


    // number of entries in a comma separated list
    private static int countListItems(String list) {
        int count = 0;
        int pos = -1;
        do {
            if ((pos = list.indexOf(",", pos + 1)) != 0) {
                count++;
            }
        } while (pos != -1);
        return count;
    }


    private static void detectLanguage() {
        String mySystem = deviceLanguage();

        if (mySystem != null) {
            for (int i = 0; i < languageCount; i++) {
                if (commaField(languageCodes, i, ',').equals(mySystem)) {
                    selectLanguage(i);
                    return;
                }
            }
        }
        // -1 means no language matched the device locale.
        languageIndex = -1;
    }


    private static String deviceLanguage() {
        String localePlatform = null;
        try {
            localePlatform = System.getProperty("microedition.locale");
        } catch (Exception e) {

        }

        if (localePlatform != null && !localePlatform.equals("")) {
            // "de-DE" and "de_AT" both become "de".
            int idx = localePlatform.indexOf('-');
            if (idx == -1)
                idx = localePlatform.indexOf('_');
            if (idx != -1)
                localePlatform = localePlatform.substring(0, idx);
            if (!localePlatform.equals("") && "en,de,es,fr,it".indexOf(localePlatform) != -1) {
                if (localePlatform.equals("ml"))
                    localePlatform = "en";
                return localePlatform;
            }
        }
        return null;
    }


    /**
     * Wraps by one step only: -1 becomes languageCount - 1 and languageCount becomes 0.
     */
    private static void selectLanguage(int index) {
        if (index < 0)
            index = languageCount - 1;
        if (index >= languageCount)
            index = 0;
        languageIndex = index;
        languageCode = commaField(languageCodes, languageIndex, ',');
    }


    /**
     * Saves the clip so restoreClip(Graphics) can restore it.
     */
    private static void saveClip(Graphics g) {
        savedClipX = g.getClipX();
        savedClipY = g.getClipY();
        savedClipWidth = g.getClipWidth();
        savedClipHeight = g.getClipHeight();
    }


    private static void restoreClip(Graphics g) {
        setClipArea(g, savedClipX, savedClipY, savedClipWidth, savedClipHeight);
    }


    private static void setClipArea(Graphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }


    private static void clipToArea(Graphics graphics, int x, int y,
            int width, int height) {
                graphics.clipRect(x, y, width, height);
    }


    private static void drawOutline(Graphics g, int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }


    private static void fillBox(Graphics g, int x, int y, int w, int h) {
        if (w <= 0 || h <= 0)
            return;
        g.fillRect(x, y, w, h);
    }


    private static void fillEllipse(Graphics g, int x, int y, int r1, int r2) {
        g.fillArc(x, y, r1, r2, 0,
                360);
    }


    private static void drawHLine(Graphics g, int x1, int y, int x2) {
        g.drawLine(x1, y, x2, y);
    }


    private static void drawVLine(Graphics g, int x, int y1, int y2) {
        g.drawLine(x, y1, x, y2);
    }


    private static int blendColorsWeighted(int c1, int w1, int c2, int w2) {
        // Weight of c2 in 1/256ths: w1 = 1, w2 = 3 gives 192; w1 + w2 must not be 0.
        int ratio = (w2 << 8) / (w1 + w2);
        return blendColors(c1, c2, ratio);
    }


    /**
     * Red and blue blend in one int, with masks to keep them apart; alpha always comes out 0.
     * Black to white at 128 gives 0x7F7F7F.
     */
    private static int blendColors(int color1, int color2, int ratio) {
        int rb1 = color1 & 0xFF00FF;
        int rb2 = color2 & 0xFF00FF;
        int g1 = color1 & 0xFF00;
        int g2 = color2 & 0xFF00;
        int rb = rb1 + (((rb2 - rb1) * ratio) >> 8);
        int g = g1 + (((g2 - g1) * ratio) >> 8);

        return (rb & 0xFF00FF) | (g & 0xFF00);
    }


    public void VSERV_BCI_orgApp_Start_001() {
        synchronized (appLock) {
            // The setup runs only once, while appState is still 0; later starts skip it because appState is then
            // 2.
            if (appState == 0) {
                appState = 2;
                appInstance = this;
                appDisplay = Display.getDisplay(this);
                gameCanvas = new MainCanvas();
                // the languages that ship, each with its "/piup" file
                languageCount = countListItems(languageCodes = "en,de,es,fr,it");
                // comma separated translations: English, German, Spanish, French, Italian
                builtInTexts[0] = "Game suspended,Spiel unterbrochen,Partida suspendida,Jeu interrompu,Gioco sospeso";
                builtInTexts[1] = "Enable Sounds?,Ton an?,\u00bfActivar sonido?,Activer le son ?,Abilitare il suono?";
                builtInTexts[2] = "Loading,Laden,Cargando,Chargement,Caricamento";
                builtInTexts[3] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
                builtInTexts[4] = "Exit,Been.,Salir,Quit.,Esci";
                builtInTexts[5] = "Continue,Weiter,Contin\u00faa,Contin.,Continua";
                builtInTexts[6] = "Yes,Ja,S\u00ed,Oui,S\u00ec";
                builtInTexts[7] = "No,Nein,No,Non,No";
                builtInTexts[8] = "More,Mehr,M\u00e1s,Plus,Altro";
                builtInTexts[9] = "Back,Zur\u00fcck,Atr\u00e1s,Retour,Ind.";
                builtInTexts[10] = "Accept,Akzept,Aceptar,Accepter,Accetta";
                builtInTexts[11] = "Start,Start,Com.,Lancer,Avvia";
                builtInTexts[12] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota lo schermo per continuare.";
                // Ordinal suffixes for 1st, 2nd, 3rd and the rest, one per language in the same
                // order as above.
                builtInTexts[13] = "st,.,\u00ba,er,\u00ba";
                builtInTexts[14] = "nd,.,\u00ba,e,\u00ba";
                builtInTexts[15] = "rd,.,\u00ba,e,\u00ba";
                builtInTexts[16] = "th,.,\u00ba,e,\u00ba";
                setSystemFont(4, 27302);
                setSystemFont(5, 16777215);
                // read the database index
                readResource("/dbmeta");
                // The first three bytes of dbmeta come before the two counts.
                int pos = 3;
                dbTableCount = ioBuffer[pos++] & 0xff;
                gameTableCount = ioBuffer[pos++] & 0xff;
                int count;
                columnWidths = new byte[count = dbTableCount + gameTableCount][];
                tableRowCounts = new short[count];
                for (int entry = 0; entry < count; entry++) {
                    int length;
                    // A name is at most 255 bytes, as its length is one unsigned byte.
                    byte[] name = new byte[length = ioBuffer[pos++] & 0xff];
                    for (int k = 0; k < length; k++) {
                        name[k] = ioBuffer[pos++];
                    }
                    columnWidths[entry] = name;
                    // Two bytes form a big-endian value, so bytes 0x01 0x2C give 300; values above
                    // 32767 turn negative in the short.
                    tableRowCounts[entry] = (short) ((short) ((ioBuffer[pos++] & 0xff) << 8) | ioBuffer[pos++] & 0xff);
                }
                // One flag byte per entry follows all the names, in the same order.
                tableSections = new byte[count];
                for (int entry = 0; entry < count; entry++) {
                    tableSections[entry] = ioBuffer[pos++];
                }
                tableData = new byte[count][];
                // Only the first dbTableCount entries are tables read here; the gameTableCount entries after them stay
                // null.
                int tables = dbTableCount;
                boolean loaded = false;
                // The first db record starts at byte 4.
                int offset = 4;
                // load the tables that are flagged for preloading from the database
                for (int table = 0; table < tables; table++) {
                    // A flag byte of 0 marks a table to preload; any other value leaves its slot
                    // null.
                    boolean wanted = tableSections[table] == 0;
                    if (tableData[table + 0] == null && wanted) {
                        // The db file is read only when the first preloaded table is met, and the
                        // offset is then moved past every earlier record, since each record is a
                        // size taken by readUInt16 plus two more bytes.
                        if (!loaded) {
                            readResource("/db");
                            loaded = true;
                            for (int k = 0; k < table; k++) {
                                offset += readUInt16(ioBuffer, offset) + 2;
                            }
                        }
                        int size;
                        // The size comes from readUInt16 at the record start, and the data begins two bytes
                        // later.
                        byte[] data = new byte[size = readUInt16(ioBuffer, offset)];
                        System.arraycopy(ioBuffer, offset + 2, data, 0, size);
                        tableData[table + 0] = data;
                    } else if (!wanted) {
                        tableData[table + 0] = null;
                    }
                    // Once db is read, the offset moves past every later record, wanted or not, so
                    // the next table's size is read at the right place.
                    if (loaded) {
                        offset += readUInt16(ioBuffer, offset) + 2;
                    }
                }
                resumeApp(true);
                appDisplay.setCurrent(gameCanvas);
                clearItems();
                byte[] flags;
                (flags = stateItemMasks[1])[0] = 32;
                flags[1] = 1;
                // Negative literals store bytes that read as 252, 128 and 192 when taken unsigned.
                flags[3] = -4;
                flags[4] = 3;
                flags[5] = 4;
                stateItemMasks[3][2] = 2;
                stateItemMasks[4][0] = 12;
                stateItemMasks[5][2] = 2;
                (flags = stateItemMasks[8])[0] = 96;
                flags[2] = 33;
                flags[4] = 24;
                stateItemMasks[9][0] = 12;
                stateItemMasks[11][2] = 2;
                stateItemMasks[12][0] = 96;
                stateItemMasks[13][2] = 2;
                (flags = stateItemMasks[14])[0] = 96;
                flags[3] = 3;
                stateItemMasks[15][0] = 12;
                stateItemMasks[17][2] = 2;
                (flags = stateItemMasks[18])[0] = 96;
                flags[1] = 64;
                flags[4] = 96;
                (flags = stateItemMasks[19])[0] = 64;
                flags[2] = 2;
                (flags = stateItemMasks[20])[0] = 64;
                flags[2] = 2;
                stateItemMasks[22][2] = 2;
                stateItemMasks[23][2] = 2;
                stateItemMasks[27][5] = 24;
                (flags = stateItemMasks[30])[0] = 32;
                flags[1] = -128;
                flags[2] = 33;
                flags[4] = -127;
                flags[5] = 1;
                stateItemMasks[34][6] = 8;
                stateItemMasks[36][0] = 96;
                stateItemMasks[40][2] = 2;
                stateItemMasks[42][0] = 12;
                stateItemMasks[43][0] = 12;
                stateItemMasks[44][0] = 64;
                stateItemMasks[45][0] = 96;
                stateItemMasks[46][0] = 64;
                stateItemMasks[49][2] = 2;
                stateItemMasks[50][0] = 12;
                stateItemMasks[51][2] = 2;
                (flags = stateItemMasks[52])[1] = 64;
                flags[2] = 16;
                stateItemMasks[53][2] = 2;
                stateItemMasks[54][0] = 12;
                stateItemMasks[55][5] = -64;
                stateItemMasks[57][2] = 2;
                stateItemMasks[58][0] = 12;
                stateItemMasks[59][2] = 2;
                (flags = stateItemMasks[61])[0] = 64;
                flags[1] = 64;
                flags[2] = 2;
                stateItemMasks[62][2] = 2;
                stateItemMasks[63][2] = 2;
                stateItemMasks[64][2] = 2;
                stateItemMasks[65][2] = 2;
                stateItemMasks[66][2] = 2;
                stateItemMasks[68][2] = 2;
                stateItemMasks[69][2] = 2;
                (flags = stateItemMasks[74])[1] = 64;
                flags[2] = 8;
                stateItemMasks[75][0] = 12;
                (flags = stateItemMasks[78])[0] = 32;
                flags[1] = 64;
                (flags = stateItemMasks[80])[1] = 2;
                flags[2] = 2;
                (flags = stateItemMasks[81])[1] = 2;
                flags[2] = 2;
                stateItemMasks[83][2] = 2;
                stateItemMasks[84][1] = 8;
                stateItemMasks[86][2] = 2;
                stateItemMasks[87][2] = 2;
                stateItemMasks[88][1] = 48;
                stateItemMasks[89][2] = 2;
                switchScreen(47, false);
            }
        }
    }


    private static final void clearToWhite() {
        if (needsFullRedraw()) {
            pushRegion(15728960L, 0, 0);
            fillRegion(16777215);
            popRegion();
        }
    }


    private static void drawSoftKeys() {
        drawSoftKeys(false, null, null, false, false);
    }


    // draw the left and right command labels
    private static boolean drawSoftKeys(boolean custom, String leftLabel, String rightLabel, boolean small, boolean raised) {
        int style = labelStyle(true, small);
        String left;
        String right;
        if (custom) {
            left = leftLabel;
            right = rightLabel;
        } else {
            left = leftKeyLabel();
            right = rightKeyLabel();
        }
        int lift = 0;
        if (raised) {
            // A raised label is lifted by the style's fontHeight value plus 10.
            lift = fontHeight(style) + 10;
        }
        if (left != null) {
            // The label box is 17 pixels wider than the text measure.
            int width = textWidth(style, left) + 17;
            int height = maxOf(lift, 23);
            drawKeyLabel(small, packRect(4, minOf(0, 23 - height) + 294, width, height), left);
        }
        if (right != null) {
            int width = textWidth(style, right) + 17;
            int height = maxOf(lift, 23);
            // The right label ends at x 236, and the left one starts at x 4.
            drawKeyLabel(small, packRect(236 - width, minOf(0, 23 - height) + 294, width, height), right);
        }
        return false;
    }


    // draw a single command label inside the given area
    private static boolean drawKeyLabel(boolean small, long area, String label) {
        pushRegion(area, 0, 0);
        drawButtonFrame(false, false);
        drawCenteredText(labelStyle(true, small), label, 3);
        popRegion();
        return false;
    }


    // draw a scroll arrow
    private static final boolean drawScrollArrow(long area, long arrow, int offset, boolean up) {
        pushRegion(area, 0, offset);
        drawButtonFrame(false, false);
        Graphics graphics = screenGraphics;
        pushRegion(arrow, 0, 0);
        int centerX = regionWidth / 2;
        // An up arrow grows downward from the top edge; a down arrow grows upward from the bottom
        // row.
        int baseY = up ? 0 : regionHeight - 1;
        // The low 16 bits of arrow give the number of triangle rows.
        int steps = (int) arrow & 0xffff;
        for (int step = 0; step < steps; step++) {
            // Row step runs from centerX - step to centerX + step, so the triangle widens by one
            // pixel on each side per row.
            int width = step << 1;
            int startX = centerX - step;
            int lineY = baseY + (up ? step : -step);
            graphics.setColor(2202329);
            drawHLine(graphics, startX, lineY, startX + width);
            // From the second row on, an inner line one pixel narrower on each side is drawn over
            // the outer one, which leaves an outline.
            if (step > 0) {
                graphics.setColor(29106);
                drawHLine(graphics, startX + 1, lineY, startX + width - 1);
            }
        }
        // One closing call for each of the two pushRegion(..., 0, ...) calls above.
        popRegion();
        popRegion();
        return false;
    }


    // draw a button frame, highlighted or not
    private static final void drawButtonFrame(boolean highlighted, boolean tall) {
        Graphics graphics = screenGraphics;
        graphics.setColor(14279409);
        // The outline leaves two-pixel corners open, which gives the frame rounded edges.
        fillBox(graphics, 0, 2, 1, regionHeight - 3);
        fillBox(graphics, 1, regionHeight - 2, 1, 2);
        fillBox(graphics, 2, regionHeight - 1, regionWidth - 4, 1);
        fillBox(graphics, regionWidth - 2, regionHeight - 2, 1, 2);
        fillBox(graphics, regionWidth - 1, 2, 1, regionHeight - 3);
        graphics.setColor(11387106);
        fillBox(graphics, 2, regionHeight - 2, regionWidth - 4, 1);
        graphics.setColor(highlighted ? 6400478 : 11387106);
        fillBox(graphics, 1, regionHeight - 3, 1, 1);
        fillBox(graphics, regionWidth - 2, regionHeight - 3, 1, 1);
        if (highlighted) {
            graphics.setColor(6405867);
            fillBox(graphics, 1, 0, 1, 1);
            fillBox(graphics, regionWidth - 2, 0, 1, 1);
        }
        graphics.setColor(highlighted ? 29106 : 10479103);
        fillBox(graphics, 2, 0, regionWidth - 4, 1);
        fillBox(graphics, 1, 1, regionWidth - 2, regionHeight - 4);
        fillBox(graphics, 2, regionHeight - 3, regionWidth - 4, 1);
        graphics.setColor(highlighted ? 2202329 : 12841215);
        fillBox(graphics, 4, 1, regionWidth - 8, 1);
        // A tall frame draws a deeper highlight band across the top rows.
        if (tall) {
            fillBox(graphics, 3, 2, regionWidth - 6, 2);
            fillBox(graphics, 4, 4, regionWidth - 8, 2);
            fillBox(graphics, 5, 6, regionWidth - 10, 1);
            fillBox(graphics, 7, 7, regionWidth - 14, 1);
            return;
        }
        fillBox(graphics, 3, 2, regionWidth - 6, 1);
        fillBox(graphics, 4, 3, regionWidth - 8, 1);
        fillBox(graphics, 6, 4, regionWidth - 12, 1);
    }


    // draw the menu list with its scroll arrows
    private static void drawMenuList(boolean redraw) {
        boolean alternate = isLanguageList();
        int count = listRowCount();
        int selected = selectedRow();
        int listHeight = 185;
        int top = 67;
        if (alternate) {
            count = languageCount;
            selected = languageIndex;
            listHeight = 262;
        }
        int rows;
        // Rows are 25 pixels apart, 23 tall plus a gap; 185/25 gives 7 rows, and 7 rows give a
        // height of 173 because the last gap is dropped.
        int height = minOf(rows = listHeight / 25, count) * 25 - 2;
        if (alternate) {
            // In the alternate list the block is centred on y 160.
            top = 160 - (height >> 1);
        }
        // The scroll offset listScrollTop changes only when the selection moves, and only enough to keep the
        // selection within rows listScrollTop to listScrollTop+rows-1.
        if (lastListSelection != selected) {
            if (selected < listScrollTop) {
                listScrollTop = selected;
            }
            if (selected >= listScrollTop + rows) {
                listScrollTop = selected - rows + 1;
            }
        }
        if (listScrollTop + rows > count) {
            listScrollTop = maxOf(0, count - rows);
        }
        int visible = minOf(rows, count);
        // The up arrow shows only when rows are hidden above, and the down arrow only when rows
        // are hidden below.
        if (listScrollTop > 0) {
            drawScrollArrow(31243945754427405L, 32932808498806788L, (top - 2 - 13) - 52, true);
        }
        if (listScrollTop + rows < count) {
            drawScrollArrow(31244813337821197L, 32933680377167876L, (top + height + 2) - 254, false);
        }
        for (int row = 0; row < visible; row++) {
            long area = packRect(21, top + row * 25, 198, 23);
            String label;
            if (alternate) {
                label = languageNames()[row + listScrollTop];
            } else {
                label = rowLabel(row + listScrollTop);
            }
            pushRegion(area, 0, 0);
            boolean current;
            drawButtonFrame(current = row + listScrollTop == selected, true);
            drawText(labelStyle(!current, false), label, regionWidth / 2, regionHeight / 2, 3);
            popRegion();
        }
        // The selection is kept so the next call can tell whether it moved.
        lastListSelection = selected;
    }


    // pick the text style for a label
    private static int labelStyle(boolean inactive, boolean small) {
        if (small) {
            if (inactive) {
                return 4;
            }
            return 5;
        }
        if (inactive) {
            return 2;
        }
        return 3;
    }


    /**
     * Any splashIndex outside 0 to 3 leaves splashImage as it was.
     */
    private void loadSplashImage() {
        switch (splashIndex) {
            case 0:
                splashImage = loadImage("/splash-thq.png");
                break;
            case 1:
                splashImage = loadImage("/splash-uni.png");
                break;
            case 2:
                splashImage = loadImage("/splash-disney.png");
                break;
            case 3:
                splashImage = loadImage("/splash-game.png");
                break;
            default:
                break;
        }
        splashStartTime = gameClock.time();
    }


    /**
     * This drops the splash image that loadSplashImage loaded for the same splashIndex.
     */
    private void dropSplashImage() {
        switch (splashIndex) {
            case 0:
                splashImage = null;
                return;
            case 1:
                splashImage = null;
                return;
            case 2:
                splashImage = null;
                return;
            case 3:
                splashImage = null;
                break;
            default:
                break;
        }
    }


    protected void destroyApp(boolean unconditional) {
        synchronized (appLock) {
            // The loader returns once appState is 2, the other threads once their slot is cleared.
            appState = 2;
            for (int slot = 0; slot < 5; slot++) {
                stopThread(slot);
            }
            for (int layer = 0; layer < 2; layer++) {
                if (soundPlayers[layer] != null) {
                    soundPlayers[layer].release();
                }
            }
            // the link that exitToUrl(String) set up opens as the game ends
            openExitUrl();
        }
    }


    protected void pauseApp() {
        synchronized (appLock) {
            suspendApp();
        }
    }


    static final void handleShowNotify() {
        synchronized (appLock) {
            gameCanvas.repaint();
            requestRedraw(true);
        }
    }


    static final void handleHideNotify() {
        synchronized (appLock) {
            suspendApp();
        }
    }


    static final void paintFrame(Graphics graphics, int iWidth, int iHeight) {
        synchronized (appLock) {
            if (isSuspended()) {
                initRegions(graphics);
                // Helper draws read screenGraphics, so it points at the given graphics for this screen and is
                // restored afterwards.
                Graphics bkp = screenGraphics;
                screenGraphics = graphics;

                pushRegion(0, 0, 240, 320);
                fillRegion(0xFFFFFF);
                int iY = labelStyle(true, true);
                String text = builtInText(5);
                drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight, builtInText(0), iY, iY, 3);
                drawSoftKeys(true, text, null, true, true);

                popRegion();
                screenGraphics = bkp;
                finishFrame();
            } else {
                if (!isSuspended()) {
                    // Java monitors are reentrant, so taking appLock again inside the outer block
                    // cannot block.
                    synchronized (appLock) {
                        frameCount++;

                        if (soundQueueSize != 0) {
                            // command word: bits 28-31 type, 22-27 unit index (63 = none),
                            // 15-21 position, 0-14 action id
                            for (int i = soundQueueSize - 1; i >= 0; --i) {
                                int ji = (soundQueue[i] & 0xFC00000) >> 0x16;
                                if (ji == 63) {
                                    ji = -1;
                                }
                                // The >> shift keeps the sign, so a type of 8 or more comes out
                                // negative and falls to default. Only types 2, 5 and 7 fit in the
                                // low half of the nibble and are acted on.
                                switch ((soundQueue[i] & 0xF0000000) >> 0x1C) {
                                    case 2:
                                        clearQueuedCommands(i, 2, ji);
                                        break;
                                    case 5:
                                        clearQueuedCommands(i, 2, -1);
                                        clearQueuedCommands(i, 5, ji);
                                        break;
                                    case 7:
                                        clearQueuedCommands(i, -1, -1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The count is captured once, so entries added past it during this
                            // pass are left for the next frame.
                            int e = soundQueueSize;
                            for (int i = 0; i < e; ++i) {
                                switch ((soundQueue[i] & 0xF0000000) >> 0x1C) {
                                    case 2: {
                                        int cmd = soundQueue[i];
                                        // This index goes straight into soundEntries without the
                                        // 63-to-none mapping, so a type-2 word must carry a unit
                                        // index below 19.
                                        int iUIndx = (cmd & 0xFC00000) >> 0x16;
                                        int iPos = (cmd & 0x3F8000) >> 0xF;
                                        int iActID = cmd & 0x7FFF;
                                        int iType = (cmd & 0xF0000000) >> 0x1C;
                                        // Only type 2 reaches here, so iPthID is 1, an index into
                                        // the three-entry path arrays channelSound, channelEnabled and channelLevels.
                                        int iPthID = iType - 1;
                                        boolean bComplete;
                                        // Every exit from this block must assign bComplete, and
                                        // Java's definite-assignment check enforces it. A false
                                        // value leaves the command queued for a later frame.
                                        resolve: {
                                            if (soundEntries[iUIndx] == null) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            if (iType != 1) {
                                                // The unit is already bound to path 1 or 2. Its
                                                // action goes to that unit's stack, and the command
                                                // stays queued while soundSuspended is set or no stack is
                                                // found.
                                                if (iUIndx == channelSound[1] || iUIndx == channelSound[2]) {
                                                    // unit already bound to a production path
                                                    bComplete = false;
                                                    if (!soundSuspended) {
                                                        SoundPlayer stack = findSoundPlayer(iUIndx);
                                                        if (stack != null) {
                                                            stack.fade(iActID, iPos);
                                                            bComplete = true;
                                                        }
                                                    }
                                                    break resolve;
                                                }
                                                // A busy stack already holding this unit takes the
                                                // action, and the path is bound to the unit.
                                                for (int k = 0; k < 2; ++k) {
                                                    if (soundPlayers[k] != null
                                                            && soundPlayers[k].isBusy(true)
                                                            && soundPlayers[k].entry().soundId() == iUIndx) {
                                                        findSoundPlayer(iUIndx).fade(iActID, iPos);
                                                        channelSound[iPthID] = iUIndx;
                                                        bComplete = true;
                                                        break resolve;
                                                    }
                                                }
                                            } else if (soundSuspended) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            // When the path is off, the command ends as soon as
                                            // the unit's loops() turns false.
                                            if (soundSuspended || !(channelEnabled[iPthID] && channelLevels[iPthID] != 0)) {
                                                bComplete = !soundEntries[iUIndx].loops();
                                                break resolve;
                                            }
                                            // A path already bound to a stack whose priority() exceeds
                                            // this unit's priority() drops the command instead of
                                            // competing.
                                            if ((iPthID != 0) && (channelSound[iPthID] != -1) && (findSoundPlayer(channelSound[iPthID]).priority() > soundEntries[iUIndx].priority())) {
                                                bComplete = true;
                                                break resolve;
                                            }
                                            // A free stack holding this very unit takes the action
                                            // directly. Otherwise the last free stack found is
                                            // kept for binding.
                                            SoundPlayer stack = null;
                                            for (int j = 0; j < 2; ++j) {
                                                SoundPlayer candidate = soundPlayers[j];
                                                if (candidate != null && !candidate.isBusy(true)) {
                                                    if (candidate.entry() == soundEntries[iUIndx]) {
                                                        bComplete = candidate.play(iActID, iPos);
                                                        if (bComplete && iPthID != 0) {
                                                            channelSound[iPthID] = iUIndx;
                                                        }
                                                        break resolve;
                                                    }
                                                    stack = candidate;
                                                }
                                            }
                                            // No free stack, so evict a busy one. A holder of kind
                                            // 0 may be replaced at value <= cost and ties go to
                                            // the later slot; otherwise the first of equal values
                                            // is kept. With cost 5 and two kind-0 stacks both at
                                            // value 5, best becomes 1.
                                            if (stack == null) {
                                                // take over the cheapest busy slot that the new unit may replace
                                                Sound unit = soundEntries[iUIndx];
                                                int cost = unit.priority();
                                                int kind = unit.channel();
                                                int best = -1;
                                                int bestValue = Integer.MAX_VALUE;
                                                for (int k = 0; k < 2; ++k) {
                                                    if (soundPlayers[k] != null && soundPlayers[k].isBusy(true)) {
                                                        int value = soundPlayers[k].priority();
                                                        int otherKind = soundPlayers[k].entry().channel();
                                                        if (otherKind == 0 && value <= cost && value <= bestValue
                                                                || otherKind != 0 && kind == 0 && value < cost && value < bestValue
                                                                || otherKind != 0 && kind != 0 && value <= cost && value < bestValue) {
                                                            best = k;
                                                            bestValue = value;
                                                        }
                                                    }
                                                }
                                                if (best != -1) {
                                                    boolean bRequeue = soundPlayers[best].entry().loops();
                                                    int otherUnit = soundPlayers[best].entry().soundId();
                                                    int otherKind = soundPlayers[best].entry().channel();
                                                    int amount = soundPlayers[best].volume();
                                                    // The evicted unit's type otherKind + 4 command is
                                                    // built and handed to runStopCommand at once, the same handler
                                                    // that queued type-5 entries go to.
                                                    runStopCommand(packSoundCommand(otherKind + 4, otherUnit, 0, 0));
                                                    if (bRequeue && otherKind != kind) {
                                                        boolean bQueue = true;
                                                        // The evicted work is queued again only when no
                                                        // reset (type 7), no type otherKind + 4 for that unit
                                                        // or for all (63) and no type otherKind + 1 for that
                                                        // unit is still pending. This keeps the queue free of
                                                        // duplicates.
                                                        for (int m = 0; m < soundQueueSize; ++m) {
                                                            int mType = (soundQueue[m] & 0xF0000000) >> 0x1C;
                                                            int mUnit = (soundQueue[m] & 0xFC00000) >> 0x16;
                                                            if (mType == 7 || mType == otherKind + 4
                                                                    && (mUnit == 63 || mUnit == otherUnit)
                                                                    || mType == otherKind + 1 && mUnit == otherUnit) {
                                                                bQueue = false;
                                                                break;
                                                            }
                                                        }
                                                        if (bQueue) {
                                                            queueSoundCommand(otherKind + 1, otherUnit, amount, 0);
                                                        }
                                                    }
                                                    stack = soundPlayers[best];
                                                }
                                            }
                                            if (stack != null) {
                                                stack.bind(soundEntries[iUIndx]);
                                                bComplete = stack.play(iActID, iPos);
                                                if (bComplete && iPthID != 0) {
                                                    channelSound[iPthID] = iUIndx;
                                                }
                                            } else {
                                                bComplete = false;
                                            }
                                        }

                                        // Zero marks a finished entry. Type 0 is never acted on,
                                        // so no live command can be the word 0.
                                        if (bComplete) {
                                            soundQueue[i] = 0;
                                        }
                                        break;
                                    }
                                    case 5:
                                        runStopCommand(soundQueue[i]);
                                        soundQueue[i] = 0;
                                        break;
                                    case 7:
                                        stopAllPlayers();
                                        soundQueue[i] = 0;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // drop finished commands
                            int iCount = soundQueueSize;
                            soundQueueSize = 0;
                            for (int i = 0; i < iCount; ++i) {
                                if (soundQueue[i] == 0) {
                                    for (int j = i + 1; j < iCount; ++j) {
                                        soundQueue[j - 1] = soundQueue[j];
                                    }
                                    soundQueue[iCount - 1] = 0;
                                    --iCount;
                                    --i;
                                } else {
                                    soundQueueSize++;
                                }
                            }
                        }

                        for (int j = 0; j < 2; ++j) {
                            SoundPlayer stack = soundPlayers[j];
                            if (stack != null && stack.isBusy(true)) {
                                stack.tick();
                            }
                        }

                        for (int i = 0; i < 3; ++i) {
                            channelChanged[i] = false;
                        }
                    }

                    gameClock.update();

                    // lastFrameTime holds the gameClock.time() value read after the previous frame's update.
                    if (lastFrameTime >= screenDeadline) {
                        fireItem(54);
                    }

                    // The low byte of the flags goes to runOpcode every frame. The top byte and the mi
                    // lookup run once each, on the first frame after a draw has set screenDrawn. An mi of
                    // 255 means there is nothing to pass on.
                    int flags = tableCell(0, currentScreen, 0);
                    runOpcode(flags & 0xFF);

                    if (screenDrawn) {
                        if (!onceOpcodeRan) {
                            onceOpcodeRan = true;
                            runOpcode(flags >>> 24);
                        }

                        if (!stateThreadStarted) {
                            stateThreadStarted = true;

                            int mi = tableCell(0, currentScreen, 1) >> 8 & 0xFF;
                            if (mi != 255) {
                                startThread(mi, 1);
                            }
                        }
                    }
                    if (activeDialog != null) {
                        activeDialog.layout();
                        updateDialogKeys();
                    }

                    // Bits listed in releasedActions are cleared from heldActions, and the same goes per byte for releasedKeys
                    // over heldKeys. All the one-frame masks then restart empty. Each of these arrays
                    // needs at least 64 entries.
                    heldActions &= ~releasedActions;
                    releasedActions = 0L;
                    pressedActions = 0L;

                    int n = 64;
                    while (--n >= 0) {
                        heldKeys[n] &= ~releasedKeys[n];
                        releasedKeys[n] = 0;
                        pressedKeys[n] = 0;
                    }
                }
                setClipArea(graphics, 0, 0, 240, 320);
                lastFrameTime = gameClock.time();

                // Redraw happens only when byte 0 of the state flags is set, redrawRequested was requested, or
                // isSuspended() holds. fullRedraw carries fullRedrawRequested only through this draw and is cleared at its end.
                boolean bChanged = (tableCell(0, currentScreen, 1) & 0xFF) != 0;
                if (bChanged || redrawRequested || isSuspended()) {
                    redrawRequested = false;
                    fullRedraw = fullRedrawRequested;
                    fullRedrawRequested = false;
                    initRegions(graphics);
                    switch (currentScreen) {
                        case 1: {
                            if (demoMode) {
                                String title = getText(50);
                                if (!needsFullRedraw() && !hasSelectionChanged()) {
                                    break;
                                }
                                drawScreenBackground(2, false);
                                drawScreenTitle(title, 2);
                                drawMenuListAt(0, 0);
                                drawSoftKeyButtons();
                                break;
                            }
                            if (!needsFullRedraw() && !hasSelectionChanged()) {
                                break;
                            }
                            drawScreenBackground(2, false);
                            drawMenuListAt(0, 0);
                            drawSoftKeyButtons();
                            break;
                        }
                        case 2:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 3:
                            drawDialogScreen(freeContentLabel, 0, true);
                            break;
                        case 4:
                            drawDialogScreen(freeContentLabel, 0, true);
                            break;
                        case 5:
                            drawDialogScreen(freeContentLabel, 0, true);
                            break;
                        case 6:
                            fillRegion(0xFFFFFF);
                            break;
                        case 7:
                            if (needsFullRedraw()) {
                                drawScreenBackground(4, false);
                                pushRegion(10133623158538317L, 0, 0);
                                drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight, getText(196), 0, 6, 3, true);
                                popRegion();
                            }
                            break;
                        case 8:
                            drawListScreen(getText(34), 2);
                            break;
                        case 9:
                            drawDialogScreen(getText(34), 2, true);
                            break;
                        case 10:
                            drawLoadingScreen(getText(80), getText(78), 2);
                            break;
                        case 11:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 12: {
                            boolean bFirst = gameMode == 0;
                            if (hasSelectionChanged()) {
                                setListDescription(getText(bFirst ? 58 : 59));
                            }
                            String text;
                            if (bFirst) {
                                setTextBuffer(getText(214));
                                textBuffer.append("|");
                                textBuffer.append(bestScore);
                                text = textBuffer.toString();
                            } else {
                                int total = 0;
                                for (int k = 0; k < 12; k++) {
                                    total += starsFound[k];
                                }
                                setTextBuffer(getText(165));
                                fillPlaceholder(textBuffer, 1, "" + total);
                                fillPlaceholder(textBuffer, 2, "" + totalStarTargets());
                                fillPlaceholder(textBuffer, 0, "|");
                                text = textBuffer.toString();
                            }
                            drawDescribedList(text, 2, true);
                            break;
                        }
                        case 13:
                            drawDialogScreen(getText(57), 2, true);
                            break;
                        case 14:
                            if (hasSelectionChanged()) {
                                setListDescription(formatWithNumber(rowCursors[currentScreen] == 0 ? 210 : 209, totalScore));
                            }
                            drawDescribedList(modeName(), 2, true);
                            break;
                        case 15:
                            drawDialogScreen(getText(30), 2, true);
                            break;
                        case 16:
                            drawLoadingScreen(null, getText(77), 2);
                            break;
                        case 17:
                            drawDialogScreen(null, 2, true);
                            break;
                        case 18:
                            if (hasSelectionChanged()) {
                                setListDescription(getText(61 + selectedRow()));
                            }
                            drawDescribedList(getText(88), 2, true);
                            break;
                        case 19:
                            drawDialogScreen(getText(56), 2, false);
                            break;
                        case 20:
                            drawDialogScreen("", 2, false);
                            break;
                        case 21:
                            drawLoadingScreen();
                            break;
                        case 22:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 23:
                            drawDialogScreen(null, 3, true);
                            break;
                        case 24:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 25:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 26:
                            drawZoomPanel(gameMode == 1 && levelWon ? 6192926241849443L : 10696963955294278L, true, 16710621);
                            break;
                        case 27:
                            if (!needsFullRedraw() && (isLanguageList() ? languageIndex : selectedRow()) == lastListSelection) {
                                break;
                            }
                            pushRegion(15728960L, 0, 0);
                            fillRegion(0xFFFFFF);
                            popRegion();
                            drawMenuList(false);
                            drawSoftKeys();
                            break;
                        case 28: {
                            clearToWhite();
                            int level = startupProgress;
                            pushRegion(5911567229386765L, 0, 0);
                            drawButtonFrame(false, false);
                            saveClip(screenGraphics);
                            // Multiplying before dividing keeps precision. Level 0 gives 198/8 =
                            // 24, level 3 gives (198 + 594)/8 = 99, and level 7 gives 1584/8 =
                            // 198.
                            setClipArea(screenGraphics, 0, 0, (198 + level * 1386 / 7) / 8, 13);
                            drawButtonFrame(true, false);
                            restoreClip(screenGraphics);
                            popRegion();
                            break;
                        }
                        case 29:
                            if (isSuspended()) {
                                drawListScreen(getText(34), 2);
                            }
                            break;
                        case 30:
                            drawListScreen(getText(75), 3);
                            break;
                        case 31:
                            if (isSuspended()) {
                                drawListScreen(getText(75), 3);
                            }
                            break;
                        case 32:
                            clearToWhite();
                            break;
                        case 33:
                            clearToWhite();
                            break;
                        case 34: {
                            AppTHQPiup app = appInstance;
                            boolean bDone = false;
                            // Stages 0 to 3 each wait on tileBuffer with the time since splashStartTime. When a stage
                            // finishes below 3 it steps splashIndex on, and after stage 3 the splashesDone latch
                            // makes recheckItems() run once.
                            switch (splashIndex) {
                                case 0:
                                    bDone = drawSplash(2000, gameClock.time() - splashStartTime, true);
                                    break;
                                case 1:
                                    bDone = drawSplash(2000, gameClock.time() - splashStartTime, true);
                                    break;
                                case 2:
                                    bDone = drawSplash(2000, gameClock.time() - splashStartTime, true);
                                    break;
                                case 3:
                                    bDone = drawSplash(2000, gameClock.time() - splashStartTime, false);
                                    break;
                                default:
                                    break;
                            }
                            if (bDone) {
                                if (splashIndex < 3) {
                                    app.dropSplashImage();
                                    splashIndex++;
                                    requestRedraw(true);
                                    app.loadSplashImage();
                                    break;
                                }
                                if (!splashesDone) {
                                    splashesDone = true;
                                    recheckItems();
                                }
                            }
                            break;
                        }
                        case 35:
                            if (needsFullRedraw()) {
                                drawScreenBackground(0, false);
                            }
                            break;
                        case 36:
                            drawListScreen(getText(40), 2);
                            break;
                        case 37:
                            drawLoadingScreen(null, getText(76), 4);
                            requestRedraw(true);
                            break;
                        case 38:
                            drawLoadingScreen(null, getText(76), 4);
                            requestRedraw(true);
                            break;
                        case 39:
                            drawScreenBackground(4, false);
                            break;
                        case 40:
                            drawDialogScreen(null, 2, true);
                            break;
                        case 41:
                            drawZoomPanel(6192724378386649L, true, 16245638);
                            break;
                        case 42:
                            drawDialogScreen(getText(44), 3, true);
                            break;
                        case 43:
                            drawDialogScreen(getText(45), 3, true);
                            break;
                        case 44: {
                            String title = getText(83);
                            String page = getText(aboutPage);
                            int pageIndex = aboutPage;
                            // The page text index equals the page index, so aboutPage must stay in 0 to 2.
                            // aboutPage = 0 shows "1" of "3" and only the next-page arrow.
                            int pageCount = 3;
                            if (needsFullRedraw()) {
                                drawScreenBackground(2, false);
                                drawTextView(6192724378386649L, 31525734263554057L, 31526339853942793L, false, false);
                                if (pageCount > 1) {
                                    textBuffer.setLength(0);
                                    textBuffer.append(getText(190));
                                    fillPlaceholder(textBuffer, 0, "" + (pageIndex + 1));
                                    fillPlaceholder(textBuffer, 1, "" + pageCount);
                                    pushRegion(10133378345467920L, 0, 0);
                                    drawCenteredText(6, textBuffer.toString(), 3);
                                    popRegion();
                                }
                                pushRegion(10133451359911974L, 0, 0);
                                drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight, page, 0, 0, 3, true);
                                popRegion();
                                // arrows towards the previous and the next page
                                if (pageIndex > 0) {
                                    pushRegion(2815132020637719L, 0, 0);
                                    drawArrowButton(false, 8);
                                    popRegion();
                                }
                                if (pageIndex < pageCount - 1) {
                                    pushRegion(58265702432636951L, 0, 0);
                                    drawArrowButton(false, 2);
                                    popRegion();
                                }
                                drawScreenTitle(title, 2);
                                drawSoftKeyButtons();
                            }
                            break;
                        }
                        case 45:
                            drawListScreen(getText(37), levelClockState == 0 ? 2 : 3);
                            break;
                        case 46:
                            drawDialogScreen(getText(82), levelClockState == 0 ? 2 : 3, false);
                            break;
                        case 47:
                            clearToWhite();
                            break;
                        case 48:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 49:
                            drawDialogById(31, 0);
                            break;
                        case 50:
                            drawDialogById(31, 0);
                            break;
                        case 51:
                            drawDialogById(31, 0);
                            break;
                        case 52:
                            drawDialogById(50, 3);
                            break;
                        case 53:
                            drawDialogById(31, 3);
                            break;
                        case 54:
                            drawDialogById(31, 3);
                            break;
                        case 55: {
                            Graphics screen = screenGraphics;
                            if (needsFullRedraw()) {
                                pushRegion(15728960L, 0, 0);
                                fillRegion(0xFFFFFF);
                                pushRegion(30118290661244954L, 0, 0);
                                drawSprite(screen, 62, regionWidth / 2, regionHeight / 2);
                                popRegion();
                                pushRegion(5911605884092507L, 0, 0);
                                int spacing = labelStyle(true, false);
                                drawTextBox(screen, 0, 0, regionWidth, regionHeight, builtInText(1), spacing, spacing, 17);
                                popRegion();
                                drawSoftKeys();
                                popRegion();
                            }
                            break;
                        }
                        case 56:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 57:
                            drawDialogScreen(getText(35), 0, true);
                            break;
                        case 58:
                            drawDialogScreen(getText(35), 0, true);
                            break;
                        case 59:
                            drawDialogScreen(getText(35), 0, true);
                            break;
                        case 60:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 61:
                            drawDialogScreen("", 3, false);
                            break;
                        case 62:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 63:
                            if (needsFullRedraw()) {
                                drawScreenBackground(5, false);
                                drawFullPanelText();
                                drawSoftKeyButtons();
                            }
                            break;
                        case 64:
                            if (needsFullRedraw()) {
                                int rank = rankForScore(totalScore);
                                drawScreenBackground(5, false);
                                pushRegion(6192724378386649L, 0, 0);
                                drawBorderFrame(true);
                                drawRankStars(98, 190, rank);
                                setTextBuffer(getText(202));
                                fillPlaceholder(textBuffer, 0, "" + totalScore);
                                fillPlaceholder(textBuffer, 1, getText(rank + 217));
                                fillPlaceholder(textBuffer, 2, totalScore == bestScore ? getText(203) : "");
                                drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight - 27, textBuffer.toString(), 0, 0, 3, false);
                                popRegion();
                                drawSoftKeyButtons();
                            }
                            break;
                        case 65:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 66:
                            drawDialogScreen(getText(87), 5, false);
                            break;
                        case 67:
                            drawLoadingScreen(getText(34), getText(77), 2);
                            break;
                        case 68:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 69:
                            drawDialogScreen(null, 4, true);
                            break;
                        case 70:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 71:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 72:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 73:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 74:
                            drawDialogById(50, 2);
                            break;
                        case 75:
                            drawDialogScreen(null, 2, true);
                            break;
                        case 76:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 77:
                            drawLoadingScreen(null, getText(76), 4);
                            break;
                        case 78:
                            if (hasSelectionChanged()) {
                                setListDescription(starsFoundText());
                            }
                            drawDescribedList(modeName(), 2, false);
                            break;
                        case 79:
                            drawLoadingScreen();
                            break;
                        case 80:
                            if (needsFullRedraw()) {
                                drawScreenBackground(3, false);
                            }
                            // The message box is centred on x = regionWidth/2 and y = 160. With regionWidth = 240 and
                            // text 100 wide, iW is 112 and the box spans 52 to 188. Text wider
                            // than the screen uses the full area instead.
                            if (levelTime > 600000) {
                                int iW = textWidth(0, getText(205)) + 12;
                                if (iW < regionWidth) {
                                    int iH = (fontHeight(0) + 6) << 1;
                                    drawGradientPanel(packRect((regionWidth >> 1) - (iW >> 1) - 12, 160 - (iH >> 1), iW + 24, iH));
                                    drawCenteredText(0, getText(205), 3);
                                } else {
                                    drawGradientPanel(10133451359912117L);
                                    pushRegion(10133451359912117L, 0, 0);
                                    drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight, getText(205), 0, 0, 3, false);
                                    popRegion();
                                }
                            } else {
                                drawHud();
                                int iW = textWidth(0, getText(215)) + 12;
                                drawGradientPanel(packRect((regionWidth >> 1) - (iW >> 1) - 12, 156 - fontHeight(0), iW + 24, fontHeight(0) + 24 + 6));
                                drawText(0, getText(215), regionWidth >> 1, 158, 33);
                                drawCounter(160, scoreDigits, false, false);
                                if (storyFlyingPart) {
                                    if (flightPower > 0) {
                                        flightPower -= 16;
                                        addScore(7500);
                                        // Clamping to 0 makes the finishing step run once, because
                                        // the flightPower > 0 check fails on later frames.
                                        if (flightPower <= 0) {
                                            flightPower = 0;
                                            recheckItems();
                                            fillDigits(scoreDigits, 8, digitChars[0]);
                                            addToDigits(levelScore * 100, scoreDigits);
                                        }
                                    }
                                } else if (levelTime > 0) {
                                    addLevelTime(-2000, timeDigits);
                                    addToDigits(-6000, scoreDigits);
                                    if (levelTime <= 0) {
                                        levelTime = 0;
                                        fillDigits(timeDigits, 8, digitChars[0]);
                                        recheckItems();
                                        fillDigits(scoreDigits, 8, digitChars[0]);
                                        addToDigits(levelScore * 100, scoreDigits);
                                    }
                                }
                            }
                            drawSoftKeyButtons();
                            break;
                        case 81: {
                            if (needsFullRedraw()) {
                                drawScreenBackground(3, false);
                            }
                            // Multiply before divide: screenElapsed() = 1000 gives 25%. With levelScore = 200,
                            // remaining is 75 * 200 / 100 = 150, and values carry the same *100
                            // scale as levelScore * 100 above.
                            int percent = screenElapsed() * 100 / 4000;
                            if (percent > 100 || tallySkipped) {
                                percent = 100;
                            }
                            fillDigits(scoreDigits, 8, digitChars[0]);
                            fillDigits(challengeHudText, 8, digitChars[0]);
                            int remaining = (100 - percent) * levelScore / 100;
                            addToDigits(remaining * 100, scoreDigits);
                            addToDigits((totalScore - remaining) * 100, challengeHudText);
                            // Both boxes use one width iW so they line up.
                            int iW = maxOf(textWidth(0, getText(215)) + 12, textWidth(0, getText(216)) + 12);
                            drawGradientPanel(packRect((regionWidth >> 1) - (iW >> 1) - 12, 104 - fontHeight(0) - 1, iW + 24, fontHeight(0) + 24 + 6));
                            drawGradientPanel(packRect((regionWidth >> 1) - (iW >> 1) - 12, 211 - fontHeight(0) - 1, iW + 24, fontHeight(0) + 24 + 6));
                            drawText(0, getText(215), regionWidth >> 1, 104, 33);
                            drawCounter(106, scoreDigits, false, false);
                            drawText(0, getText(216), regionWidth >> 1, 211, 33);
                            drawCounter(213, challengeHudText, false, false);
                            drawSoftKeyButtons();
                            break;
                        }
                        case 82:
                            drawDialogScreen(getText((flyingPart ? 139 : 151) + (gameMode == 0 ? storyLevel : currentLevel)), 3, false);
                            break;
                        case 83:
                            drawDialogScreen(getText((flyingPart ? 139 : 151) + (gameMode == 0 ? storyLevel : currentLevel)), 3, false);
                            break;
                        case 84:
                            fillRegion(0);
                            drawLevel(true);
                            drawSoftKeyButtons();
                            break;
                        case 85:
                            drawZoomPanel(10696963955294278L, true, 16710621);
                            break;
                        case 86:
                            drawMessageScreen(null, 3);
                            break;
                        case 87:
                            drawMessageScreen(getText(198), 3);
                            break;
                        case 88:
                            drawMessageScreen(getText(89), 3);
                            break;
                        case 89:
                            if (needsFullRedraw()) {
                                drawScreenBackground(3, false);
                                drawSoftKeyButtons();
                                pushRegion(6192724378386649L, 0, 0);
                                drawBorderFrame(true);
                                popRegion();
                                drawText(0, getText(200), 120, 86, 17);
                                int rank = rankForScore(totalScore);
                                drawRankStars(120, 95 + fontHeight(0) + 8, rank);
                                int top = 109 + fontHeight(0) + 16;
                                drawTextBox(screenGraphics, 36, top, 168, 181 - (top - 82), getText(rank + 217), 0, 0, 17, false);
                            }
                            break;
                        default:
                            break;
                    }
                    finishFrame();
                    fullRedraw = false;
                    screenDrawn = true;
                }
                firePendingItem();
            }

            if (glyphTestChars != null) {
                final int cl = 0x666666;
                graphics.setColor(cl);
                fillBox(graphics, 0, 0, 240, 320);
                // Each step of glyphTestScroll scrolls by half a 320-pixel screen, so glyphTestScroll = 1 shifts the text up
                // 160.
                int iH = fontHeight(glyphTestFont) * 20;
                drawTextBox(graphics, 0, -glyphTestScroll * 320 / 2, 240, iH,
                        glyphTestChars,
                        glyphTestFont,
                        glyphTestFont,
                        6);
            }
            // Drawn last inside the lock, so it sits on top of the frame. An empty string fills
            // only the top 160 rows green.
            if (fitReport != null) {
                if (fitReport.length() > 0) {
                    Graphics bkp = screenGraphics;
                    screenGraphics = graphics;
                    pushRegion(15728960L, 0, 0);
                    fillRegion(0xFF0000);
                    final int iY = labelStyle(true, true);
                    drawTextBox(graphics, 0, 0, regionWidth, regionHeight, fitReport, iY, iY, 20);
                    popRegion();
                    screenGraphics = bkp;
                } else {
                    graphics.setColor(0x00FF00);
                    fillBox(graphics, 0, 0, 240, 320 >> 1);
                }
            }
        }
    }


    private static boolean isSuspended() {
        if (appState == 2) {
            return true;
        } else {
            return false;
        }
    }


    private static void resumeApp(boolean clearStack) {
        heldActions = 0L;
        clearHeldKeys();
        // Acts only from state 2, moving it to 1; suspendApp() does the reverse unless suspendBlocked is set.
        if (appState == 2) {
            appState = 1;
            gameClock.start();
            startThread(0, 1);
            soundSuspended = false;
            for (int layer = 0; layer < 2; layer++) {
                if (soundPlayers[layer] != null) {
                    soundPlayers[layer].resume();
                }
            }
            requestRedraw(true);
            gameCanvas.repaint();
        }
    }


    private static void suspendApp() {
        if (suspendBlocked) {
            return;
        }
        if (appState == 1) {
            appState = 2;
            heldActions = 0L;
            clearHeldKeys();
            soundSuspended = true;
            for (int layer = 0; layer < 2; layer++) {
                if (soundPlayers[layer] != null) {
                    soundPlayers[layer].pause(true);
                }
            }
            requestRedraw(true);
            gameClock.pause();
            stopThread(0);
            gameCanvas.repaint();
        }
    }


    // Starts a thread for the slot unless one is alive there; run() does the slot's job.
    private static void startThread(int slot, int unused) {
        if (isThreadSlotFree(slot)) {
            (threadSlots[slot] = new Thread(appInstance)).start();
        }
    }


    private static boolean isThreadSlotFree(int slot) {
        return threadSlots[slot] == null || !threadSlots[slot].isAlive();
    }


    // Asks the slot's thread to stop without waiting: it ends once it finds its slot cleared.
    private static void stopThread(int slot) {
        threadSlots[slot] = null;
    }


    static final int clockTime() {
        return gameClock.time();
    }


    private static int screenElapsed() {
        return minOf(gameClock.time() - screenStartTime, screenDeadline - screenStartTime);
    }


    // -128 marks an empty action slot
    private static String leftKeyLabel() {
        int action;
        // Slot 0 falls back to slot 5, and slot 1 to slot 3; both empty gives null.
        if ((action = softKeyItems[0]) == -128) {
            action = softKeyItems[5];
        }
        if (action == -128) {
            return null;
        }
        return getItemLabel(action);
    }


    private static String rightKeyLabel() {
        int action;
        if ((action = softKeyItems[1]) == -128) {
            action = softKeyItems[3];
        }
        if (action == -128) {
            return null;
        }
        return getItemLabel(action);
    }


    private static boolean fireSlotItem(int slot) {
        int action;
        if ((action = softKeyItems[slot]) == -128) {
            return false;
        }
        fireItem(action);
        return true;
    }


    private static void setCursorRow(int id) {
        rowCursors[currentScreen] = id;
        requestRedraw(false);
    }


    private static int rowItem(int index) {
        // Indices at or beyond listItemCount read as an empty slot.
        if (listItemCount <= index) {
            return -128;
        }
        return listItems[index];
    }


    // The selected row. The action lists keep it in rowCursors[currentScreen]; the mode (12), language (36), help (45)
    // and challenge level (78) lists keep it in their choice.
    private static int selectedRow() {
        switch (currentScreen) {
            case 12:
                return gameMode;
            case 36:
                return chosenLanguage;
            case 45:
                return helpTopic;
            case 78:
                return currentLevel;
            default:
                return rowCursors[currentScreen];
        }
    }


    private static void setSelectedRow(int row) {
        switch (currentScreen) {
            case 12:
                gameMode = row;
                break;
            case 36:
                chosenLanguage = row;
                break;
            case 45:
                helpTopic = row;
                break;
            case 78:
                currentLevel = row;
                break;
            default:
                rowCursors[currentScreen] = row;
                break;
        }
    }


    // Row count: two modes, the languages that ship, four help pages (texts 71 to 74), twelve
    // levels; an action list has listItemCount rows.
    private static int listRowCount() {
        switch (currentScreen) {
            case 12:
                return 2;
            case 36:
                return languageCount;
            case 45:
                return 4;
            case 78:
                return 12;
            default:
                return listItemCount;
        }
    }


    // Row label: mode names 56-57, native language names, help titles 67-70, level names 151-162;
    // an action row shows its item's label.
    private static String rowLabel(int row) {
        switch (currentScreen) {
            case 12:
                return getText(56 + row);
            case 36:
                return languageNames()[row];
            case 45:
                return getText(67 + row);
            case 78:
                return getText(151 + row);
            default:
                return getItemLabel(rowItem(row));
        }
    }


    static final void requestRedraw(boolean force) {
        redrawRequested = true;
        // Once forced, fullRedrawRequested stays set; a later non-forced request does not clear it.
        fullRedrawRequested = force || fullRedrawRequested;
    }


    private static boolean needsFullRedraw() {
        if (!fullRedraw && !isSuspended()) {
            return false;
        }
        return true;
    }


    /**
     * Switches to screen and keeps backLinks as a back-link table: backLinks[s] holds the screen that led to
     * s, and 0 means no link.
     */
    private static final void switchScreen(int screen, boolean back) {
        final int last = currentScreen;
        if (!back) {
            // If screen is already in the chain, the links from the current screen back to it are
            // cleared, so the stack unwinds instead of looping.
            if (backLinks[screen] != 0) {
                int next;
                for (int s = last; s != screen && s != 0; s = next) {
                    next = backLinks[s];
                    backLinks[s] = 0;
                }
            } else {
                backLinks[screen] = last;
            }
        } else {
            // Going back drops only the current screen's link.
            backLinks[last] = 0;
        }

        // switchingScreen stays true for the whole switch and is cleared once the new screen is set up.
        switchingScreen = true;
        int tag = tableCell(0, currentScreen, 0);
        // The top byte of the tag runs only on the first leave after entering; onceOpcodeRan is reset below
        // for the new screen.
        if (!onceOpcodeRan) {
            runOpcode(tag >>> 24);
            onceOpcodeRan = true;
        }
        runOpcode(tag >> 8 & 0xFF);

        if (activeDialog != null) {
            TextView.clear();
        }
        activeDialog = null;
        listRowCount = 0;
        listSelection = 0;
        clearItems();
        lastKeyPressTime = 0;
        lastKeyReleaseTime = 0;
        currentScreen = screen;

        onceOpcodeRan = false;
        screenDrawn = false;
        stateThreadStarted = false;
        runOpcode(tableCell(0, currentScreen, 0) >> 16 & 0xFF);

        int type;
        if ((type = tableCell(0, currentScreen, 2) & 0xFF) == 1) {
            TextView dialog = currentDialogView();
            activeDialog = dialog;
            String s;
            final int textId = tableCell(0, currentScreen, 2) >> 16 & 0xFF;
            if (textId == 0) {
                switch (currentScreen) {
                case 3:
                    s = getText(193);
                    break;
                case 4:
                    s = getText(63);
                    break;
                case 5:
                    s = getText(65);
                    break;
                case 13:
                    s = getText(60);
                    break;
                case 20:
                    setTextBuffer(levelIntroText());
                    textBuffer.append(getText(211));
                    fillPlaceholder(textBuffer, 0, getText(storyHard ? 43 : 42));
                    s = textBuffer.toString();
                    break;
                case 23: {
                    int target = tableCell(10, loadedLevel, 0);
                    setTextBuffer(getText(206));
                    fillPlaceholder(textBuffer, 0, new StringBuffer().append("").append(itemsCollected).toString());
                    fillPlaceholder(textBuffer, 1, new StringBuffer().append("").append(target).toString());
                    if (itemsCollected == target) {
                        textBuffer.append(getText(207));
                    }
                    if (newBestCount) {
                        textBuffer.append(getText(208));
                    }
                    s = textBuffer.toString();
                    break;
                }
                case 40:
                    s = getText(-1);
                    break;
                case 44:
                    s = helpPageText();
                    break;
                case 46: {
                    int nameId = 71 + helpTopic;
                    if (demoMode) {
                        setTextBuffer(getText(nameId));
                        textBuffer.append(getText(55));
                        s = textBuffer.toString();
                        break;
                    }
                    s = getText(nameId);
                    break;
                }
                case 49:
                    s = getText(53);
                    break;
                case 50:
                    s = getText(4);
                    break;
                case 51:
                    s = getText(65);
                    break;
                case 52:
                    s = getText(52);
                    break;
                case 53:
                    s = getText(53);
                    break;
                case 54:
                    s = getText(4);
                    break;
                case 57:
                    s = getText(193);
                    break;
                case 58:
                    s = getText(63);
                    break;
                case 59:
                    s = getText(65);
                    break;
                case 61:
                    s = levelIntroText();
                    break;
                case 63:
                    s = getText(201);
                    break;
                case 74:
                    s = getText(51);
                    break;
                case 83:
                    s = getText(flyingPart ? 212 : 213);
                    break;
                case 86:
                    s = currentMessageText();
                    break;
                case 87:
                    s = currentMessageText();
                    break;
                case 88:
                    s = getText(197);
                    break;
                default:
                    s = null;
                    break;
                }
            } else {
                // A nonzero text id is offset by 224, so id 3 reads string 227.
                s = getText(textId + 224);
            }
            dialog.setText(s);
        } else if (type == 2) {
            listRowCount = listRowCount();
            // Keeps the saved selection inside the list; with an empty list (listRowCount 0) it becomes -1.
            if ((listSelection = selectedRow()) >= listRowCount) {
                setSelectedRow(listSelection = listRowCount - 1);
            }
        }

        buildItems();

        gameClock.update();
        screenStartTime = gameClock.time();
        if (checkCondition(lookupItemAction(54) & 0xFF)) {
            int duration;
            // The duration sits in the top 16 bits of the entry; 0 means no timeout, so screenDeadline is set
            // past any reachable time.
            if ((duration = tableCell(0, currentScreen, 1) >>> 16) > 0) {
                screenDeadline = screenStartTime + duration;
            } else {
                screenDeadline = Integer.MAX_VALUE;
            }
        }

        switchingScreen = false;
        // A full redraw is forced only when the screen actually changed.
        requestRedraw(last != screen);
    }


    private static final boolean pressSoftKeySlot(int slot) {
        if (softKeyItems[slot] != -128) {
            fireSlotItem(slot);
            clearHeldKeys();
            return true;
        }
        return false;
    }


    private static boolean firePendingItem() {
        if (pendingItem != -1) {
            return fireItem(pendingItem);
        }
        return false;
    }


    private static boolean fireItem(int key) {
        // Clears the pending key before handling it, so firePendingItem never replays it.
        pendingItem = -1;

        if (listRowCount > 0) {
            int oldSel = listSelection;
            switch (currentScreen) {
            case 12:
            case 36:
            case 45:
            case 78:
                listSelection = moveMenuCursor(listSelection, listRowCount, true);
                break;
            default:
                break;
            }
            if (listSelection != oldSel) {
                requestRedraw(false);
                setSelectedRow(listSelection);
            }
        }

        if (activeDialog != null && activeDialog.softKeyAction() == key) {
            activeDialog.nextPage();
            updateDialogKeys();
            return true;
        }

        final int screen = currentScreen;
        int action;

        if (!checkCondition((action = lookupItemAction(key)) & 0xFF)) {
            return false;
        }

        runOpcode(action >> 8 & 0xFF);

        // The follow-up action runs only if the first action left the screen unchanged.
        if (screen == currentScreen) {
            return runJump(action >> 16);
        }

        return false;
    }


    // Runs one numbered script command.
    private static final void runOpcode(final int opcode) {
        switch (opcode) {
        case 0:
            break;
        case 1:
            exitToUrl(freeContentUrl);
            break;
        case 2:
            requestLoadSteps(2073, 0);
            break;
        case 3:
            gameInProgress = false;
            if (requestLoadSteps(loadSet, 64)) {
                playMenuSound();
            }
            break;
        case 4:
            resetStory();
            currentLevel = 0;
            storyHard = hardMode = selectedRow() == 1;
            break;
        case 5:
            currentLevel = storyLevel;
            break;
        case 6:
            setListDescription(getText(gameMode == 0 ? 58 : 59));
            break;
        case 7:
            setListDescription(getText(61 + selectedRow()));
            break;
        case 8:
            resetStory();
            break;
        case 9:
            gameInProgress = true;
            requestLoadSteps(0x88 | levelLoadSet() | partLoadSet() | 0x20 | 0x1000, 57);
            break;
        case 10:
            requestLoadSteps(32888, 0);
            break;
        case 11:
            setListDescription(formatWithNumber(rowCursors[currentScreen] == 0 ? 210 : 209, totalScore));
            break;
        case 12:
            J_3 = false;
            break;
        case 13:
            J_3 = true;
            resetStory();
            break;
        case 14:
            playMenuSound();
            break;
        case 15:
            startThread(1, 1);
            break;
        case 16:
            if (startupDone && screenElapsed() >= 200) {
                pendingItem = 57;
            }
            break;
        case 17:
            if (hasSelectionChanged()) {
                recheckItems();
            }
            break;
        case 18: {
            int kind;
            if ((kind = rowItem(rowCursors[currentScreen])) == 22) {
                settingsChanged = true;
                setChannelEnabled(!channelEnabled[1], 1);
                requestRedraw(false);
                break;
            }
            if (kind == 21) {
                toggleSound();
            }
            else if (kind == 23) {
                settingsChanged = true;
                requestRedraw(false);
            }
            break;
        }
        case 19:
            suspendBlocked = true;
            break;
        case 20:
            suspendBlocked = false;
            break;
        case 21:
            appInstance.loadSplashImage();
            break;
        case 22:
            appInstance.dropSplashImage();
            break;
        case 23:
            if (requestLoad(2, (int[]) null)) {
                pendingItem = 60;
            }
            break;
        case 24:
            appInstance.chooseLanguage(languageIndex);
            break;
        case 25: {
            int step;
            if ((step = directionY(heldDirection())) != 0) {
                selectLanguage(languageIndex + step);
                clearHeldKeys();
                heldActions = 0L;
                requestRedraw(true);
            }
            break;
        }
        case 26:
            requestLoadSteps(loadSet, 128);
            break;
        case 27:
            requestLoadSteps(loadSet, 0);
            break;
        case 28:
            stopAllSounds();
            forceReload = true;
            break;
        case 29:
            setSelectedRow(languageIndex);
            break;
        case 30:
            playMenuSound();
            break;
        case 31:
            requestLoadSteps(2057, 512);
            break;
        case 32:
            requestLoadSteps(32824, 1024);
            break;
        case 33: {
            firstLoadPending = true;
            loadSpriteData();
            readAudioTable();
            loadRecord("la");
            // A saved choice (languageSaved) skips the language list; else the device locale preselects it.
            // readGameLink() and readFreeContentLink() below read the JAD keys of the language in languageCode.
            if (!(languageSaved = languageIndex >= 0)) {
                detectLanguage();
            }
            selectLanguage(maxOf(languageIndex, 0));
            loadFonts();
            indexTexts();
            initCamera();
            createTileBuffer();
            createTileBuffer();
            String cheats;
            cheatsEnabled = (cheats = jadProperty("Enable-Cheats")) != null && "TRUE".equals(cheats.trim());
            String demo;
            demoMode = (demo = jadProperty("Demo-Mode")) != null && "TRUE".equals(demo.trim());
            demoGameUrl = jadProperty("Demo-Mode-Game-Url");
            storyResetPending = true;
            readGameLink();
            readFreeContentLink();
            reachedLevels = new byte[2];
            resetScoreAndTime();
            resetStars();
            storyLevel = 0;
            // The start-up work is done: screen 28's bar is full, condition 14 and opcode 16 go on.
            startupProgress = 7;
            startupDone = true;
            break;
        }
        case 34:
            if (screenElapsed() >= 300) {
                final int step;
                if ((step = directionX(heldDirection())) == -1) {
                    if (--aboutPage < 0) {
                        aboutPage = 2;
                    }
                    pendingItem = 59;
                    requestRedraw(true);
                    currentDialogView().setText(helpPageText());
                    break;
                }
                if (step == 1) {
                    if (++aboutPage >= 3) {
                        aboutPage = 0;
                    }
                    pendingItem = 59;
                    requestRedraw(true);
                    currentDialogView().setText(helpPageText());
                    break;
                }
                break;
            }
            break;
        case 35:
            exitToUrl(demoGameUrl);
            break;
        case 36:
            requestLoadSteps(4105, 0);
            break;
        case 37:
            setChannelEnabled(true, 1);
            break;
        case 38:
            setChannelEnabled(false, 1);
            break;
        case 39:
            exitToUrl(gameLinkUrl);
            break;
        case 40:
            requestLoadSteps(loadSet, 1);
            break;
        case 41:
            toggleSound();
            break;
        case 42:
            fadeOutSounds(1000);
            break;
        case 43: {
            int loadSteps = 32824;
            if (demoMode) {
                loadSteps |= 65537;
            }
            requestLoadSteps(loadSteps, 2);
            break;
        }
        case 44:
            if (requestLoadSteps(4, 0)) {
                System.gc();
                break;
            }
            break;
        case 45:
            if (requestLoadSteps(4, 0)) {
                System.gc();
                break;
            }
            break;
        case 46: {
            gameInProgress = true;
            int loadSteps = 32888;
            if (demoMode) {
                loadSteps |= 65537;
            }
            requestLoadSteps(loadSteps, 1);
            break;
        }
        case 47:
            gameMode = 0;
            if (storyResetPending) {
                resetStory();
                storyResetPending = false;
                break;
            }
            break;
        case 48:
            resetStory();
            break;
        case 49:
            playMenuSound();
            break;
        case 50:
            aboutPage = 0;
            break;
        case 51:
            storyFlyingPart = false;
            break;
        case 52:
            storyFlyingPart = true;
            break;
        case 53:
            menuTick = 0;
            resetAnimations();
            break;
        case 54:
            requestLoadSteps(41016, 1);
            break;
        case 55:
            menuTick++;
            break;
        case 56:
            playMenuSound();
            setListDescription(starsFoundText());
            break;
        case 57:
            gameInProgress = true;
            requestLoadSteps(0x88 | levelLoadSet() | partLoadSet() | 0x20 | 0x1000, 56);
            break;
        case 58:
            tickTime = 0;
            levelClockState = 1;
            if (levelClock == null) {
                levelClock = new Clock(gameClock);
            }
            levelClock.start();
            playLevelSound();
            break;
        case 59:
            levelClock.pause();
            levelClockState = 2;
            break;
        case 60:
            levelClock.start();
            levelClockState = 1;
            playLevelSound();
            heldActions = 0L;
            clearHeldKeys();
            break;
        case 61:
            if (levelClockState != 0) {
                levelClock.stop();
                levelClockState = 0;
                break;
            }
            break;
        case 62:
            tallySkipped = false;
            if (levelWon) {
                final int level = currentLevel;
                if (gameMode == 0) {
                    if (!storyFlyingPart) {
                        if (level + 1 < 12) {
                            setReachedLevel(0, level + 1);
                            storyLevel++;
                            capReachedLevel(0, level);
                            currentLevel = storyLevel;
                        }
                        else {
                            currentLevel = 12;
                        }
                        if (level == 0) {
                            unlockMode(1);
                        }
                        setReachedLevel(1, level);
                        int bonus = 0;
                        if (levelTime <= 600000) {
                            levelScore = (bonus = 20000 * (hardMode ? 8 : 4) >> 2) - levelTime * 30 / 1000;
                            totalScore += levelScore;
                        }
                        else {
                            levelScore = 0;
                        }
                        if (currentLevel == 12 && bestScore < totalScore) {
                            bestScore = totalScore;
                        }
                        fillDigits(scoreDigits, 8, digitChars[0]);
                        addToDigits(bonus * 100, scoreDigits);
                        break;
                    }
                    resetScoreAndTime();
                    levelScore = 2500;
                    addScore(2500 * 100);
                    levelScore += 75 * (flightPower >> 4);
                    totalScore += levelScore;
                    break;
                }
                else if (itemsCollected > starsFound[level]) {
                    starsFound[level] = (byte) itemsCollected;
                    newBestCount = true;
                    break;
                }
                else {
                    newBestCount = false;
                    break;
                }
            }
            break;
        case 63:
            if (++messageIndex >= messageCount - 1) {
                messagePending = false;
                break;
            }
            messagePending = true;
            requestRedraw(true);
            break;
        case 64:
            requestRedraw(true);
            break;
        case 65:
            fadeOutSounds(1000);
            break;
        case 66:
            tallySkipped = false;
            break;
        case 67:
            tallySkipped = true;
            recheckItems();
            break;
        case 68:
            fillDigits(scoreDigits, 8, digitChars[0]);
            fillDigits(timeDigits, 8, digitChars[0]);
            addScore(levelScore * 100);
            flightPower = 0;
            levelTime = 0;
            recheckItems();
            break;
        case 69:
            break;
        case 70: {
            tickTime += 60;
            boolean timedOut;
            if (messagePending && tickTime > messageTime) {
                pendingItem = 62;
                timedOut = true;
            }
            else {
                timedOut = false;
            }
            if (!timedOut) {
                if (gameMode == 0 && storyFlyingPart) {
                    if (flightPower > 0) {
                        if ((frameCount & 0x1) == 0x1) {
                            flightPower -= (hardMode ? 10 : 8);
                        }
                        if (bodyGravity[1] != -819200) {
                            bodyGravity[1] = -819200;
                        }
                    }
                    else {
                        if (bodyGravity[1] < 0) {
                            bodyGravity[1] = bodyGravity[1] >> 1;
                            if ((levelTick & 0xF) == 0xF) {
                                spawnSparks(bodyX[1], bodyY[1]);
                            }
                        }
                        if ((bodyContacts[0] & 0x1) == 0x1) {
                            loseLevel();
                        }
                    }
                }
                else {
                    if (gameMode == 0) {
                        addLevelTime(60, timeDigits);
                    }
                    if (liftUnits <= 0 && (bodyContacts[0] & 0x1) == 0x1) {
                        loseLevel();
                    }
                }
                levelTick++;
                stepPhysics();
                stepPhysics();
                activeLeftCol = cameraX / 24 - 5;
                activeTopRow = cameraY / 24 - 5;
                activeRightCol = activeLeftCol + 11 - 1 + 5;
                activeBottomRow = activeTopRow + 15 - 1 + 5;
                int active = 0;
                objects: for (int si = 0; si < 30; ++si) {
                    final byte kind;
                    if ((kind = objectTypes[si]) != -1) {
                        if (isEffectType(kind)) {
                            final int duration;
                            int progress;
                            if ((duration = effectLifetime(si)) == -1) {
                                progress = 0;
                            }
                            else {
                                progress = (tickTime - objectSpawnTimes[si] << 10) / duration;
                            }
                            if (progress > 1024) {
                                progress = 1024;
                            }
                            if (progress == 1024) {
                                removeObject(si);
                                continue;
                            }
                        }
                        ++active;
                        final int oldX = objectPosX[si];
                        switch (objectTypes[si]) {
                        case 2:
                            if (flyingPart) {
                                if (!bodyTouchesObject(0, si) && !bodyTouchesObject(1, si)) {
                                    break;
                                }
                                if ((flightPower += 1600) >= 1600) {
                                    flightPower = 1600;
                                }
                                removeObject(si);
                                break objects;
                            }
                            if (!bodyTouchesObject(3, si) && !bodyTouchesObject(2, si)) {
                                break;
                            }
                            if (liftUnits <= 0) {
                                bodyGravity[1] = -634880;
                            }
                            if (++liftUnits > (hardMode ? 2 : 3)) {
                                liftUnits = (hardMode ? 2 : 3);
                            }
                            removeObject(si);
                            break objects;
                        case 4:
                            if (!flyingPart && (bodyTouchesObject(2, si) || bodyTouchesObject(3, si))) {
                                addStars(1);
                                removeObject(si);
                                break objects;
                            }
                            break;
                        case 33: {
                            final int col = objectPosX[si] / 49152;
                            final int row = objectPosY[si] / 49152;
                            if (row < mapHeight && col < mapWidth && row >= 0 && col >= 0 && col >= activeLeftCol && row >= activeTopRow && col <= activeRightCol && row <= activeBottomRow) {
                                final byte tile = tileMap[row * mapWidth + col];
                                int base;
                                if (tile >= 32 && tile <= 43) {
                                    base = 32;
                                }
                                else if (tile >= 91 && tile <= 102) {
                                    base = 91;
                                }
                                else {
                                    base = -1;
                                }
                                if (base != -1) {
                                    final int dir = tile - base + 1;
                                    int speed = 1000;
                                    if (directionX(dir) != 0 && directionY(dir) != 0) {
                                        speed = 707;
                                    }
                                    objectAccelX[si] = speed * directionX(dir) + (objectVelX[si] > 0 ? -1 : 1) * objectVelX[si] * objectVelX[si] / 70000;
                                    objectAccelY[si] = speed * directionY(dir) + (objectVelY[si] > 0 ? -1 : 1) * objectVelY[si] * objectVelY[si] / 70000;
                                    objectOutOfWind[si] = 0;
                                }
                                else {
                                    objectOutOfWind[si] = 1;
                                }
                                objectVelX[si] += objectAccelX[si];
                                objectVelY[si] += objectAccelY[si];
                                objectPosX[si] += objectVelX[si];
                                objectPosY[si] += objectVelY[si];
                                break;
                            }
                            else {
                                removeObject(si);
                                break;
                            }
                        }
                        default:
                            break;
                        }
                        if (objectTypes[si] != -1) {
                            if (oldX != objectPosX[si]) {
                                resortObject(si);
                            }
                        }
                        if (active >= objectCount) {
                            break;
                        }
                    }
                }
                if ((levelTick & 0x1) == 0x0) {
                    // Scan the visible tiles from right to left, row by row.
                    final int rightX = activeRightCol * 49152;
                    final int rowStride = mapWidth + (activeRightCol - activeLeftCol) + 1;
                    int tileX = rightX;
                    int tileY = activeTopRow * 49152;
                    int index = activeTopRow * mapWidth + activeRightCol;
                    int row = activeTopRow;
                    while (row <= activeBottomRow) {
                        int col = activeRightCol;
                        while (col >= activeLeftCol) {
                            if (isInMap(col, row)) {
                                final byte tile;
                                if ((tile = tileMap[index]) >= 32 && tile <= 43 && randomBelow(20) == 0) {
                                    spawnWindParticle(tileX, tileY, tile, 32);
                                }
                                else if (tile >= 91 && tile <= 102 && randomBelow(5) == 0) {
                                    spawnWindParticle(tileX, tileY, tile, 91);
                                }
                            }
                            col--;
                            tileX -= 49152;
                            index--;
                        }
                        index += rowStride;
                        tileX = rightX;
                        row++;
                        tileY += 49152;
                    }
                }
                if (bodyY[0] >= worldHeight) {
                    loseLevel();
                }
                if (!flyingPart) {
                    if (abs(bodyX[3] - goalX) <= 98304 && abs(bodyY[3] - goalY) <= 98304
                            || abs(bodyX[2] - goalX) <= 98304 && abs(bodyY[2] - goalY) <= 98304) {
                        completeLevel();
                        pendingItem = 61;
                    }
                }
                else if (abs(bodyX[0] - goalX) <= 196608 && abs(bodyY[0] - goalY) <= 196608) {
                    completeLevel();
                    pendingItem = 61;
                }
                updateCamera();
            }
            break;
        }
        default:
            break;
        }
    }


    // Handles a script jump value; values from 90 on run a script block.
    private static final boolean runJump(int value) {
        if (value == 0) return false;
        if (value == -3) return true;
        if (value == -2) {
            int entry = rowCursors[currentScreen];
            fireItem(listItems[entry]);
        } else if (value == -1) {
            currentScreen = 0;
            clearItems();
            exitApp();
        } else if (value == -4) {
            switchScreen(backLinks[currentScreen], true);
        } else if (value >= 90) {
            value -= 90;
            int index = tableCell(2, value, 0);
            while (true) {
                final int block;
                if (checkCondition((block = tableCell(3, index, 0)) & 0xFF)) {
                    runOpcode(block >> 8 & 0xFF);
                    runJump(block >>> 16);
                    break;
                }
                else {
                    ++index;
                }
            }
        } else {
            switchScreen(value, false);
        }
        return true;
    }


  // Evaluates the condition code in the low 7 bits; codes above 127 negate the result.
  private static final boolean checkCondition(int flags) {
    boolean result = true;
    // Codes without a case, such as 0 or 32 to 127, keep the default true. With bit 7 set they
    // yield false.
    switch(flags & 127) {
      case 1: 
        result = freeContentEnabled;
        break;
      case 2: 
        result = true;
        break;
      case 3: 
        result = settingsChanged;
        break;
      case 4: 
        result = !isModeUnlocked(gameMode);
        break;
      case 5: 
        result = (gameMode == 0) && (totalScore > 0);
        break;
      case 6: 
        result = (gameMode == 0) && (totalScore == 0);
        break;
      case 7: 
        result = (gameMode != 0) || (storyFlyingPart);
        break;
      case 8: 
        result = (gameMode == 1) && (levelWon);
        break;
      case 9: 
        result = J_3;
        break;
      case 10: 
        result = rowCursors[currentScreen] == 0;
        break;
      case 11: 
        result = false;
        break;
      case 12: 
        result = C_3;
        break;
      case 13: 
        result = true;
        break;
      case 14: 
        result = (startupDone) && (splashesDone);
        break;
      case 15: 
        result = languageSaved;
        break;
      case 16: 
        result = languageCount > 1;
        break;
      case 17: 
        result = selectedRow() != languageIndex;
        break;
      case 18: 
        result = (gameLinkEnabled) && (!demoMode);
        break;
      case 19: 
        result = true;
        break;
      case 20: 
        result = true;
        break;
      case 21: 
        result = true;
        break;
      case 22: 
        result = demoMode;
        break;
      case 23: 
        result = currentLevel == 12;
        break;
      case 24: 
        result = gameMode == 0;
        break;
      case 25: 
        result = (gameMode == 0) && (storyFlyingPart);
        break;
      case 26: 
        result = true;
        // True only once itemsCollected has reached challengeTarget and all 12 starsFound counts meet the matching minimum in
        // table 10.
        if (itemsCollected >= challengeTarget) {
          for (int i = 0; i < 12; i++) {
            if (starsFound[i] < (byte) tableCell(10, i, 0)) {
              result = false;
              break;
            }
          }
        } else {
          result = false;
        }
        break;
      case 27: 
        result = isLevelOpen(gameMode, currentLevel);
        break;
      case 28: 
        result = levelWon;
        break;
      case 29: 
        result = messageIndex < messageCount;
        break;
      case 30: 
        result = (levelWon) && (k_4());
        break;
      case 31: 
        result = (levelWon) && (!k_4());
    }
    result = flags > 127 ? !result : result;
    return result;
  }

  
  private static void updateDialogKeys() {
    if (activeDialog != null) {
      int newState = activeDialog.softKeyAction();
      // dialogAction caches the last applied state, so repeated calls only act on a change. A state of -128
      // means none, and conditions are then re-checked through recheckItems.
      if (dialogAction != newState) {
        removeItem(softKeyItems[0]);
        removeItem(softKeyItems[5]);
        if (newState != -128) {
          dialogAction = newState;
          addItem(newState);
        } else {
          dialogAction = -128;
          recheckItems();
        }
        requestRedraw(true);
      }
    }
  }

  
  /**
   * Does nothing while switchingScreen is set.
   */
  static final void recheckItems() {
    if (switchingScreen) {
      return;
    }
    boolean changed = false;
    byte[] page = stateItemMasks[currentScreen];
    for (int i = 0; i < 7; i++) {
      byte mask = page[i];
      // Flags are numbered byte * 8 + bit over 7 bytes, so 0 to 55. Byte 2, bit 5 is flag 21.
      int flag = i << 3;
      for (int bit = 0; bit < 8; bit++) {
        if ((mask & 1 << bit) != 0) {
          if (checkCondition(lookupItemAction(flag) & 0xFF)) {
            if (!hasItem(flag)) {
              changed = true;
              break;
            }
          } else {
            if (hasItem(flag)) {
              changed = true;
              break;
            }
          }
        }
        flag++;
      }
      // The inner break only leaves the bit loop. This one stops the scan at the first flag whose
      // condition disagrees with its active state.
      if (changed) {
        break;
      }
    }
    if (!changed) {
      return;
    }
    // Any mismatch rebuilds everything: slots are cleared, all conditions are re-run, then requestRedraw(true)
    // is called.
    clearItems();
    buildItems();
    requestRedraw(true);
  }

  
  private static final int lookupItemAction(int addr) {
    // Keys pack the flag number into the high 16 bits and currentScreen into the low 16. For example, flag 21
    // on page 3 gives 21 * 65536 + 3 = 1376259.
    int key = currentScreen | addr << 16;
    int index = 4;
    int count = tableRowCounts[index] & 0xFFFF;
    int found = -1;
    for (int i = 0; i < count; i++) {
      if (tableCell(index, i, 0) == key) {
        found = i;
        break;
      }
    }
    // With no entry the result is 0. That is a code with no case in checkCondition, so the flag counts as
    // always true.
    if (found == -1) {
      return 0;
    }
    return tableCell(4, found, 1);
  }

  
  // First pass handles queued entries, second pass the others.
  private static final void buildItems() {
    // Starts true so the first pass takes only slot-2 entries. The second pass, with it false,
    // takes the rest.
    boolean modified = true;
    while (true)
    {
      byte[] page = stateItemMasks[currentScreen];
      for (int i = 0; i < 7; i++) {
        byte mask = page[i];
        int flag = i << 3;
        for (int bit = 0; bit < 8; bit++) {
          if ((mask & 1 << bit) != 0)
          {
            boolean isQueued = tableCell(1, flag, 0) == 2;
            if (((modified) && (isQueued)) || (
              (!modified) && (!isQueued)))
            {
              int value = lookupItemAction(flag);
              boolean match = checkCondition(value & 0xFF);
              if (match) {
                addItem(flag);
              }
            }
          }
          flag++;
        }
      }
      if (!modified) {
        // Forcing dialogAction to -128 makes updateDialogKeys() re-apply the current state unless that state is itself -128.
        dialogAction = -128;
        updateDialogKeys();
        return;
      }
      // After the first pass, a positive rowCursors[currentScreen] is capped at listItemCount - 1, the last queued index.
      int maxLevel = rowCursors[currentScreen];
      if ((maxLevel > 0) && (maxLevel > listItemCount - 1)) {
        rowCursors[currentScreen] = (listItemCount - 1);
      }
      modified = false;
    }
  }

  
  private static void addItem(int index)
  {
    // Slot 2 means the index is appended to the listItems list. Any other slot value indexes softKeyItems
    // directly and replaces its occupant.
    int slotIndex = tableCell(1, index, 0);
    if (slotIndex == 2) {
      listItems[(listItemCount++)] = index;
    } else {
      softKeyItems[slotIndex] = index;
    }
  }

  
  private static void removeItem(int index) {
    // -128 marks an empty slot, so it is ignored.
    if (index == -128) {
      return;
    }
    int slotIndex = tableCell(1, index, 0);
    if (slotIndex == 2) {
      for (int i = 0; i < listItemCount; i++)
        if (listItems[i] == index)
        {
          // Removes only the first match, shifting the tail down by one.
          System.arraycopy(listItems, i + 1, listItems, i, listItems.length - 
            (i + 1));
          listItemCount -= 1;
          return;
        }
    } else {
      softKeyItems[slotIndex] = -128;
    }
  }

  
  private static final boolean hasItem(int index) { int slotIndex = tableCell(1, index, 0);
    if (slotIndex == 2) {
      for (int i = 0; i < listItemCount; i++) {
        if (listItems[i] == index) {
          return true;
        }
      }
    }
    else if (softKeyItems[slotIndex] == index) {
      return true;
    }
    return false;
  }

  
  private static final void clearItems() {
    // Empties the list and marks every fixed slot with -128.
    listItemCount = 0;
    for (int i = 0; i < softKeyItems.length; i++) {
      softKeyItems[i] = -128;
    }
  }

  
  private static void openExitUrl()
  {
    if (exitUrl != null) try {
        // Any failure of the request is ignored.
        appInstance.platformRequest(exitUrl);
      } catch (Exception ex) {
        return;
      }
  }

  
  private static int pixelsToFixed(int v) {
    // The scale factor is 2048, e.g. pixelsToFixed(24) = 49152. The product is formed first, so |v| must stay
    // under 43690 to fit an int.
    return v * 49152 / 24;
  }

  
  private static int fixedToPixels(int v) {
    // Inverse of pixelsToFixed, truncating toward zero: fixedToPixels(49152) = 24, fixedToPixels(2047) = 0.
    return v * 24 / 49152;
  }

  
  // Always fills the first 8 characters.
  private static void fillDigits(char[] array, int count, char value) {
    for (int i = 0; i < 8; i++) {
      array[i] = value;
    }
  }

  
  private static int addColumnSpan(int table, int offset, int value) {
    // Returns the next offset so writes can be chained.
    solidSpans[table][(offset++)] = value;
    return offset;
  }

  
  private static int spawnObject(byte type, int x, int y, int hp, int aParam, int bParam, int cParam, int dParam) {
    // Type 33 is capped at 15 live entries, counted by windParticleCount.
    if ((type == 33) && (windParticleCount >= 15)) {
      return -1;
    }
    int id = -1;
    // The scan starts at the hint freeObjectHint, and removeObject moves freeObjectHint back when a lower slot is freed. All 30
    // slots in use gives -1.
    for (int i = freeObjectHint; i < 30; i++) {
      if (objectTypes[i] == -1) {
        id = i;
        freeObjectHint = (i + 1);
        break;
      }
    }
    if (id == -1) {
      return -1;
    }
    objectTypes[id] = type;
    objectPosX[id] = x; objectPosY[id] = y;
    objectVelX[id] = 0; objectVelY[id] = 0;
    objectAccelX[id] = hp;
    objectAccelY[id] = 0;
    objectOutOfWind[id] = 0;
    x_3[id] = abs(cParam);
    y_2[id] = abs(dParam);
    objectSpawnTimes[id] = (effectLifetime(id) == -1 ? -1 : tickTime);
    // Appends id at the end of objectsByX and records its position in objectSortPos. resortObject then moves it into place.
    objectSortPos[(objectsByX[(objectCount++)] = id)] = (objectCount - 1);
    resortObject(id);
    if (type == 33) windParticleCount += 1;
    return id;
  }

  
  private static void removeObject(int id) {
    if (id < freeObjectHint) freeObjectHint = id;
    if (objectTypes[id] == 33) windParticleCount -= 1;
    objectTypes[id] = -1;
    objectCount -= 1;
    int i = objectSortPos[id];
    // Closes the gap in objectsByX and keeps objectSortPos pointing at each id's new position.
    for (; i < objectCount; i++) {
      objectSortPos[(objectsByX[i] = objectsByX[(i + 1)])] = i;
    }
    objectsByX[i] = -1;
  }

  
  private static boolean isEffectType(int type) {
    return type >= 32;
  }

  
  // Keeps the draw order sorted by x position.
  private static void resortObject(int id) {
    int index = objectSortPos[id];
    int sortedIndex = index;
    int sortKey = objectPosX[objectsByX[sortedIndex]];
    int sortId = objectsByX[sortedIndex];
    // Strict comparisons leave equal x in their current order. The rightward pass runs only if the
    // entry did not move left, and both passes assume the rest is already sorted.
    for (; sortedIndex > 0; sortedIndex--) {
      boolean shouldSwap = 
        sortKey < objectPosX[objectsByX[(sortedIndex - 1)]];
      if (!shouldSwap) break;
      objectSortPos[(objectsByX[sortedIndex] = objectsByX[(sortedIndex - 1)])] = sortedIndex;
    }
    if (sortedIndex != index) {
      objectSortPos[(objectsByX[sortedIndex] = sortId)] = sortedIndex;
      return;
    }
    for (; sortedIndex < objectCount - 1; sortedIndex++) {
      boolean shouldSwap = 
        sortKey > objectPosX[objectsByX[(sortedIndex + 1)]];
      if (!shouldSwap) break;
      objectSortPos[(objectsByX[sortedIndex] = objectsByX[(sortedIndex + 1)])] = sortedIndex;
    }
    if (sortedIndex != index) {
      objectSortPos[(objectsByX[sortedIndex] = sortId)] = sortedIndex;
    }
  }

  
  /**
   * 49152 is pixelsToFixed(24) and 73728 is pixelsToFixed(36), so type-2 targets get a taller box. Strict < means touching
   * edges do not count as a hit.
   */
  private static boolean bodyTouchesObject(int idA, int idB) { int collideThreshold = bodyRadius[idA] + 49152;
    
    int collideThresholdY = 
      bodyRadius[idA] + (objectTypes[idB] == 2 ? 73728 : 49152);
    
    return (abs(bodyX[idA] - objectPosX[idB]) < collideThreshold) && (
      abs(bodyY[idA] - objectPosY[idB]) < collideThresholdY);
  }

  
  private static void spawnSparks(int x, int y) {
    spawnObject((byte)32, x, y, gameClock.time(), 0, 0, 0, 0);
  }

  
  // Pseudo-random number generator.
  private static int nextRandom() {
    // randomSeed carries state between calls. The mask keeps the result non-negative.
    randomSeed = (randomSeed + 138805) ^ 0x36728AE2;
    return (randomSeed * 612124363 + 11) & 0x7FFFFFFF;
  }

  
  private static int effectLifetime(int entityId) {
    if (isEffectType(objectTypes[entityId])) {
      switch (objectTypes[entityId]) {
      case 32: 
        return 1800;
      case 33: 
        return objectOutOfWind[entityId] == 1 ? 500 : 2500;
      case 35: 
        return 500;
      }
    }
    // Types other than 32, 33 and 35 give -1.
    return -1;
  }

  
  private static void initBody(int index, int speedVal, int sizeVal, int x, int y, int aVal) {
    bodyMass[index] = speedVal;
    bodyRadius[index] = sizeVal;
    bodyGravity[index] = aVal;
    bodyContacts[index] = 0;
    bodyX[index] = x;
    bodyY[index] = y;
    bodyVelX[index] = 0;
    bodyVelY[index] = 0;
  }

  
  private static void initLink(int index, int a, int b, int c, int d, int e, int f, int g, int h) {
    linkRestLength[index] = a; linkStiffness[index] = b;
    linkStartBody[index] = c; linkEndBody[index] = d;
    linkStartDx[index] = e; linkStartDy[index] = f;
    linkEndDx[index] = g; linkEndDy[index] = h;
  }

  
  private static void applyForce(int index, int dx, int dy) {
    long speed = bodyMass[index];
    // Shifting by 8 in long before dividing keeps fractional precision without int overflow. A
    // zero bodyMass speed throws ArithmeticException.
    bodyVelX[index] += (int)(((long)dx << 8) / speed);
    bodyVelY[index] += (int)(((long)dy << 8) / speed);
  }

  
  private static void createTileBuffer() {
    if (tileBuffer != null) {
      int w = tileBuffer.getWidth();
      int h = tileBuffer.getHeight();
      // The off-screen buffer is reused only at exactly 264 by 360. Any other size is recreated.
      if ((w != 264) || (h != 360)) {
        tileBuffer = null;
      }
    }
    if (tileBuffer == null) {
      tileBuffer = Image.createImage(264, 360);
      tileBufferGraphics = tileBuffer.getGraphics();
    }
    redrawAllCells = true;
  }

  
  private static boolean isInMap(int x, int y) {
    return (x >= 0) && (x < mapWidth) && 
      (y >= 0) && (y < mapHeight);
  }

  
  private static void setTextBuffer(String text) {
    textBuffer.setLength(0);
    if (text != null) {
      textBuffer.append(text);
    }
  }

  
  private static String formatWithNumber(int index, int value) {
    String str = String.valueOf(value);
    setTextBuffer(getText(index));
    fillPlaceholder(textBuffer, 0, str);
    return textBuffer.toString();
  }

  
  private static boolean isLeftDown(boolean backward) {
    if (!isActionHeld(2) && !isKeyHeld(52)) {
      return false;
    }
    return true;
  }

  
  private static boolean isRightDown(boolean forward) {
    if (!isActionHeld(5) && !isKeyHeld(54)) {
      return false;
    }
    return true;
  }

  
  private static void playMenuSound() {
    playSound(0, 100, 1000);
  }

  
  private static void playLevelSound() {
    playSound(1, 100, 1000);
  }


  private static void exitToUrl(String urlValue) {
    exitUrl = urlValue;
    exitApp();
    C_3 = false;
  }

  
  private static void toggleSound() {
    settingsChanged = true;
    setChannelEnabled(!isAnyChannelOn(), 1);
    requestRedraw(false);
  }


  
  private static void resetProgress() {
    gameInProgress = false;
    cheatsUsed = false;
    firstLoadPending = false;
    reachedLevels[0] = 0;
    reachedLevels[1] = -1;
    unlockedModes = 0;
    aJ = 0;
    resetStory();
    bestScore = 0;
    resetStars();
  }


  
  private static void startMessages() {
    messagePending = true;
    messageTime = tickTime;
    messageIndex = 0;
    messageCount = 0;
  }


  
  private static void addMessage(int itemId, int count) {
    messageTextIds[messageCount] = itemId;
    messagePortraits[messageCount] = (byte)count;
    messageCount += 1;
  }


  
  private static String currentMessageText() {
    return getText(messageTextIds[messageIndex]);
  }


  private static void resetStars() {
    if (starsFound == null) {
      starsFound = new byte[12];
    }

    byte[] buffer = starsFound;
    for (int i = 0; i < 12; i++) {
      buffer[i] = 0;
    }
    newBestCount = false;
    if (challengeHudText == null) {
      challengeHudText = new char[8];
    }
  }


  private static void addStars(int amount) {
    if (itemsCollected < challengeTarget) {
      itemsCollected += amount;
      // Shows two digits only: itemsCollected = 37 yields digitChars[3] and digitChars[7]. A single call can still push itemsCollected
      // past challengeTarget.
      challengeHudText[1] = digitChars[itemsCollected / 10];
      challengeHudText[2] = digitChars[itemsCollected % 10];
    }
  }


  private static int totalStarTargets() {
    int total = 0;
    for (int i = 0; i < 12; i++) {
      // The byte cast sign-extends the low 8 bits of each entry.
      total += (byte) tableCell(10, i, 0);
    }
    return total;
  }


  private static void checkEnemyHit(int idA, int idB) {
    int dx = bodyX[idA] - bodyX[idB];
    int dy = bodyY[idA] - bodyY[idB];
    int colDist = bodyRadius[idA] + bodyRadius[idB];

    if ((abs(dx) <= colDist) && (abs(dy) <= colDist) && popBalloon()) {
      // Pushes idA away from idB at 65536 per axis. A zero offset pushes toward negative.
      bodyVelX[idA] = (dx > 0 ? 65536 : -65536);
      bodyVelY[idA] = (dy > 0 ? 65536 : -65536);
    }
  }


  private static void spawnWindParticle(int x, int y, int dx, int dy) {
    int id = spawnObject(
      (byte)33,
      x + randomBelow(49151),
      y + randomBelow(49151), 0, 0, 0,
      Clock.randomInt(), Clock.randomInt());
    if (id != -1) {
      // For example, dx = 1 and dy = 0 give index 2.
      int dxVal = dx - dy + 1;
      objectVelX[id] = (5000 * directionX(dxVal));
      objectVelY[id] = (5000 * directionY(dxVal));
    }
  }


  
  private static String modeName() {
    return getText(56 + gameMode);
  }


  private static void resetStory() {
    unlockMode(0);
    storyLevel = 0;
    storyFlyingPart = true;

    for (int i = 1; i < 12; i++) {
      capReachedLevel(0, i);
    }
    setReachedLevel(0, 0);
    resetScoreAndTime();
    totalScore = 0;
    flyingPart = true;
    currentLevel = 0;
  }


  private static boolean isLevelOpen(int id, int value) {
    return value <= reachedLevels[id];
  }


  private static void setReachedLevel(int id, int value) {
    // Index 1 only ever rises, keeping a maximum. Other indexes are overwritten.
    if ((id != 1) || (value > reachedLevels[id])) {
      reachedLevels[id] = (byte)value;
    }
  }


  private static void capReachedLevel(int id, int maxValue) {
    if (reachedLevels[0] >= maxValue) {
      reachedLevels[0] = (byte)(maxValue - 1);
    }
  }


  private static boolean isModeUnlocked(int index) {
    return (unlockedModes & 1 << index) != 0;
  }


  private static void unlockMode(int index) {
    // unlockedModes is a byte, so only indexes 0 to 7 are kept.
    unlockedModes |= 1 << index;
  }


  private static boolean k_4() {
    return (!storyFlyingPart) || (flightPower == 0);
  }


  private static void drawCounter(int y, char[] chars, boolean highlight, boolean animate) {
    // A highlighted line is not drawn once levelTime exceeds 600000.
    if ((highlight) && (levelTime > 600000)) {
      return;
    }
    saveClip(screenGraphics);
    setClipArea(screenGraphics, 0, y, 240, 16);

    int x = 142 - (highlight ? 5 : 0);
    int slideOffset = 0;
    boolean flip = false;

    if ((highlight) && (animate) && (chars[6] - digitChars[0] > 4)) {
      int diff = chars[6] - digitChars[0] - 4;
      // Slides in sixths of the 16-pixel line as the digit at 6 passes 4. For example, 7 gives 16
      // * 3 / 6 = 8 pixels.
      slideOffset = 16 * diff / 6;
      flip = true;
    }

    for (int i = 5; i >= (highlight ? 2 : 0); i--) {
      int yPos = y;
      int value = chars[i] - digitChars[0];

      // Highlighted lines draw glyph 12 before digit 3 and stop after digit 2.
      if ((highlight) && (i == 3)) {
        drawSprite(screenGraphics, 26, x, y, 12);
        x -= 11;
      }

      if (flip) {
        yPos = y - slideOffset;
        int next = value + 1;
        if (next > 9) next = 0;
        // The roll carries to the next digit only while this one wraps to 0. The digit at 4 wraps
        // at 6 instead of 10.
        if (next != 0) flip = false;
        if (i == 4) {
          if (next == 6) {
            next = 0;
            flip = true;
          }
        }
        drawSprite(screenGraphics, 26, x, yPos + 16, next);
      }

      drawSprite(screenGraphics, 26, x, yPos, value);
      x -= 11;
    }

    screenGraphics.setColor(14323968);
    if (highlight) {
      drawOutline(screenGraphics, 92, y, 55, 15);
    } else {
      drawOutline(screenGraphics, 86, y, 66, 15);
    }
    restoreClip(screenGraphics);
  }


  private static void resetScoreAndTime() {
    if (scoreDigits == null) {
      scoreDigits = new char[8];
      timeDigits = new char[8];
    }
    fillDigits(scoreDigits, 8, digitChars[0]);
    fillDigits(timeDigits, 8, digitChars[0]);
    scoreSum = 0;
    levelScore = 0;
    levelTime = 0;
  }


  private static void addScore(int amount) {
    // Integer division drops the remainder on each call, e.g. 250 adds 2.
    scoreSum += amount / 100;
    addToDigits(amount, scoreDigits);
  }


  /**
   * Adds v to the eight-digit number in digits2, position 7 lowest. A digit's value is its char
   * minus digitChars[0], so digitChars must hold consecutive char codes. A carry or borrow past position 0 is
   * dropped. Example: "00000095" plus 7 gives "00000102".
   */
  private static void addToDigits(int v, char[] digits2) {
    for (int pos = 7; v != 0 && pos >= 0; pos--) {
      int digit = v % 10;
      int td;
      if ((td = digits2[pos] - digitChars[0] + digit) < 0) {
        // A negative v gives a negative remainder, and (v - 10) / 10 carries the borrow. Example:
        // v = -3 over digit 1 writes 8 and leaves -1 for the next position.
        v = (v - 10) / 10;
        digits2[pos] = digitChars[td + 10];
      } else if (td >= 10) {
        v = (v + 10) / 10;
        digits2[pos] = digitChars[td % 10];
      } else {
        digits2[pos] = digitChars[td];
        v /= 10;
      }
    }
  }


  /**
   * Adds time to the levelTime total but only time / 10 to the digits. Example: time 47 adds 47 to levelTime and
   * 4 to the digits.
   */
  private static void addLevelTime(int time, char[] digits) {
    // Once levelTime passes 600000, counting stops unless gameMode is nonzero or flyingPart is set.
    if (gameMode == 0 && !flyingPart && levelTime > 600000) {
      return;
    }
    levelTime += time;
    int v = time / 10;
    for (int pos = 7; v != 0 && pos >= 0; pos--) {
      int digit = v % 10;
      int td = digits[pos] - digitChars[0] + digit;
      // position 4 counts in base 6
      int base = 10;
      if (pos == 4) {
        base = 6;
      }
      if (td < 0) {
        v = (v - base) / base;
        digits[pos] = digitChars[base + td];
      } else if (td >= base) {
        v = (v + base) / base;
        digits[pos] = digitChars[td % base];
      } else {
        digits[pos] = digitChars[td];
        v /= 10;
      }
    }
    // Once the total is past 600000, this runs on every call that gets past the early return.
    if (levelTime > 600000) {
      startMessages();
      addMessage(204, 0);
    }
  }


  private static int rankForScore(int score) {
    // Example: a score of 150000 passes 2, with bounds 0 and 4.
    return clamp(score / 75000, 0, 4);
  }


  private static String starsFoundText() {
    int level = currentLevel;
    // starsFound is never indexed above 11.
    if (currentLevel >= 12) {
      level = 11;
    }
    setTextBuffer(getText(163));
    fillPlaceholder(textBuffer, 0, new StringBuffer().append("").append(starsFound[level]).toString());
    fillPlaceholder(textBuffer, 1, new StringBuffer().append("").append(tableCell(10, level, 0)).toString());
    return textBuffer.toString();
  }


  private static void parseLevel() {
    // Layers 1 to 4 only OR into tileSprites, so it must start at zero.
    if (tileSprites != null) {
      int cell = tileSprites.length;
      while (--cell >= 0) {
        tileSprites[cell] = 0;
      }
    }
    int pos = 0;
    // The first two bytes are mapWidth and mapHeight. A cell's index is y * mapWidth + x, which is how applyWindTile reads it.
    mapWidth = ioBuffer[pos++] & 255;
    mapHeight = ioBuffer[pos++] & 255;
    int cellCount = mapWidth * mapHeight;
    int shift = 0;
    // run-length encoded layers: the first fills the tile map, the others set bits in tileSprites
    for (int layer = 0; layer < 5; layer++) {
      int cell = 0;
      int bit = 0;
      // Each layer's runs must add up to exactly mapWidth * mapHeight cells, or the next layer starts mid-data.
      while (cell < cellCount) {
        int value = (ioBuffer[pos++] & 255) << shift;
        int run = 0;
        int runByte;
        do {
          runByte = ioBuffer[pos++] & 255;
          // Run lengths are big-endian with 7 bits per byte, and a set high bit means another byte
          // follows. Example: bytes 0x81 0x05 give 133.
          run = run << 7 | runByte & 127;
        }
        while ((runByte & 128) != 0);
        for (int n = 0; n < run; n++) {
          if (layer == 0) {
            tileMap[cell] = (byte) value;
          } else {
            // bit rises by 32 per cell, so bit >> 5 is just the cell index.
            tileSprites[bit >> 5] |= value;
            bit += 32;
          }
          cell++;
        }
      }
      // 559232 is 0x88880, so layers 1 to 4 are shifted by 0, 8, 16 and 24 bits into tileSprites.
      shift += (559232 >> (layer << 2) & 15);
    }
  }


  private static boolean popBalloon() {
    // Accepts at most one call per 4000 of tickTime. An lastPopTime of 0 means no call has been accepted yet.
    if (lastPopTime != 0 && lastPopTime + 4000 >= tickTime) {
      return false;
    }
    if (liftUnits > 0) {
      spawnSparks(bodyX[1], bodyY[1]);
    }
    // bodyGravity[1] is reset to 39680 once the liftUnits count runs out.
    if (--liftUnits <= 0) {
      bodyGravity[1] = 39680;
    }
    lastPopTime = tickTime;
    return true;
  }


  private static void initCamera() {
    // cameraMinX and cameraMaxX keep the horizontal target 120 (half of 240) in from each side of worldWidth. cameraMinY and cameraMaxY do
    // the same with 160 against worldHeight.
    cameraMaxX = worldWidth - pixelsToFixed(240 >> 1);
    cameraMinX = pixelsToFixed(240 >> 1);
    cameraMaxY = worldHeight - pixelsToFixed(320 >> 1);
    cameraMinY = pixelsToFixed(320 >> 1);
    updateCamera();
  }


  private static void updateCamera() {
    if (flyingPart) {
      cameraTargetX = clamp(bodyX[0] + bodyVelX[0], cameraMinX, cameraMaxX) - halfViewWidth;
      cameraTargetY = clamp((bodyY[0] + bodyY[1] >> 1) + bodyVelY[0], cameraMinY, cameraMaxY) - halfViewHeight;
    } else {
      // da scales the look-ahead in 1/1024 units. It drops by 50 for each pixel body 0 sits inside
      // the 48-pixel margin at either view edge. Example: 28 pixels in gives 1500 - 1400 = 100.
      int da = 1500;
      int i;
      if ((i = clamp(fixedToPixels(bodyX[0]), cameraX, cameraX + 240)) > cameraX + 240 - 48) {
        da = 1500 - 50 * (i - cameraX - 240 + 48);
      } else if (i < cameraX + 48) {
        da = 1500 - 50 * (cameraX - i + 48);
      }
      // facingRight picks the side of the 30000 lead. It is set by the last keys bit 2 or bit 8 seen in stepPhysics.
      int dp = 30000;
      if (!facingRight) {
        dp = -30000;
      }

      cameraTargetX = clamp(bodyX[2] + (da * bodyVelX[2] >> 10) + dp, cameraMinX, cameraMaxX) - halfViewWidth;

      // Shifts bind looser than + and -, so this halves the sum of the bodies 2/3 midpoint and
      // bodyY[0] minus 49152.
      cameraTargetY = clamp((bodyY[2] + (bodyY[3] - bodyY[2] >> 1) + bodyY[0] - 49152 >> 1), cameraMinY, cameraMaxY) - halfViewHeight;
    }
    // The first frames snap to the target. Later calls close 40/128 of the gap horizontally and
    // 30/128 vertically. Example: a gap of 1280 closes by 400 and 300.
    if (levelTick <= 1) {
      cameraFixedX = cameraTargetX;
      cameraFixedY = cameraTargetY;
    } else {
      cameraFixedX -= (cameraFixedX - cameraTargetX) * 40 >> 7;
      cameraFixedY -= (cameraFixedY - cameraTargetY) * 30 >> 7;
    }
    cameraX = fixedToPixels(cameraFixedX);
    cameraY = fixedToPixels(cameraFixedY);
    viewTopRow = cameraY / 24;
    viewBottomRow = lastTileInView(viewTopRow, cameraY, 320);
    viewLeftCol = cameraX / 24;
    viewRightCol = lastTileInView(viewLeftCol, cameraX, 240);
  }


  private static void stepPhysics() {
    for (int id = 0; id < 12; id++) {
      if (bodyMass[id] == 0) {
        continue;
      }
      int newPosX = bodyX[id] + (bodyVelX[id] >> 4);
      int newPosY = bodyY[id] + (bodyVelY[id] >> 4);
      // Gravity changes bodyVelY after the new position is taken, so it moves the body only from the
      // next step.
      bodyVelY[id] += (bodyGravity[id] >> 4);
      if (flyingPart) {
        if (abs(bodyVelY[id]) > 81920) {
          bodyVelY[id] = bodyVelY[id] > 0 ? 81920 : -81920;
        }
        if (abs(bodyVelX[id]) > 102400) {
          bodyVelX[id] = bodyVelX[id] > 0 ? 102400 : -102400;
        }
      } else {
        if (abs(bodyVelY[id]) > 122880) {
          bodyVelY[id] = bodyVelY[id] > 0 ? 122880 : -122880;
        }
        if (abs(bodyVelX[id]) > 69632) {
          bodyVelX[id] = bodyVelX[id] > 0 ? 69632 : -69632;
        }
      }
      if (id == 0) {
        int yo;
        if ((yo = bodyX[0] - bodyX[5]) <= -8192) {
          bodyTilt[id] = -45;
        } else if (yo >= 8192) {
          bodyTilt[id] = 45;
        } else {
          bodyTilt[id] = 0;
        }
      }
      int rad = bodyRadius[id];
      // Flags 1 (on a span top) and 8 (side hit) are rebuilt every step. Flag 4 is not cleared
      // here.
      bodyContacts[id] &= -2;
      bodyContacts[id] &= -9;
      int topTile = maxOf(0, (newPosX - rad) / 8192);
      int bottomTile = minOf(maxSubColumn, (newPosX + rad) / 8192);
      int leftTile = maxOf(0, (newPosY - rad) / 8192);
      int rightTile;
      // With rightTile below 0, the body only gets the 16384 push and keeps its position this
      // step.
      if ((rightTile = minOf(maxSubRow, (newPosY + rad) / 8192)) < 0
          || flyingPart && newPosY < halfViewHeight >> 1) {
        bodyVelY[id] += 16384;
        if (rightTile < 0) {
          continue;
        }
        if (leftTile < 0) {
          leftTile = 0;
        }
      }
      int played = 0;
      // each column holds up to 8 solid spans, packed as start << 16 | end
      for (int xTile = topTile; xTile < 1020 && xTile <= bottomTile; xTile++) {
        for (int yTile = 0; yTile < 8; yTile++) {
          int range;
          int startY = (range = solidSpans[xTile][yTile]) >> 16;
          int endY = range & 65535;
          // This test comes before the break so that a span starting just below the body's last
          // row still sets flag 1.
          if (startY - 1 == rightTile) {
            bodyContacts[id] |= 1;
          }
          if (range == 0 || startY > rightTile) {
            break;
          }
          if (endY > leftTile) {
            bodyContacts[id] |= 4;
            int topY = pixelsToFixed(startY << 2);
            int bottomY = pixelsToFixed(endY << 2);
            int dy;
            int rdx;
            int ldx;
            // If the body came from above more than from the side, it lands on the span. Otherwise
            // it is pushed out to the nearer column edge.
            if (newPosY - rad < topY) {
              dy = topY - (newPosY - (bodyVelY[id] >> 4));
              ldx = (xTile << 13) - newPosX;
              rdx = newPosX - (xTile + 1 << 13);
              if (dy > maxOf(ldx, rdx) - (rad >> 1)) {
                newPosY = topY - rad;
                if (bodyVelY[id] > 0) {
                  bodyVelY[id] = 0;
                }
              } else if (abs((rightTile - startY)) > 1 || id != 3 && id != 2) {
                if (ldx > rdx) {
                  newPosX = (xTile << 13) - rad;
                  if (bodyVelX[id] > 0) {
                    bodyVelX[id] = 0;
                  }
                } else {
                  bodyContacts[id] |= 8;
                  newPosX = (xTile + 1 << 13) + rad;
                  if (bodyVelX[id] < 0) {
                    bodyVelX[id] = 0;
                  }
                }
              }
            } else if (newPosY + rad > bottomY) {
              dy = newPosY - bottomY;
              ldx = (xTile << 13) - newPosX;
              rdx = newPosX - (xTile + 1 << 13);
              if (dy > maxOf(ldx, rdx) - (rad >> 1)) {
                newPosY = bottomY + rad;
                if (bodyVelY[id] < 0) {
                  bodyVelY[id] = 0;
                }
              } else if (ldx > rdx) {
                newPosX = (xTile << 13) - rad;
                if (bodyVelX[id] > 0) {
                  bodyVelX[id] = 0;
                }
              } else {
                newPosX = (xTile + 1 << 13) + rad;
                if (bodyVelX[id] < 0) {
                  bodyVelX[id] = 0;
                }
              }
            } else {
              // A second embedding in one step puts the body back at bodySafeX, bodySafeY. Those are saved
              // only in steps without an embedding.
              if (played != 0) {
                newPosX = bodySafeX[id];
                newPosY = bodySafeY[id];
              } else if (bodyX[id] <= newPosX) {
                newPosX = (xTile << 13) - rad;
              } else {
                newPosX = (xTile + 1 << 13) + rad;
              }
              played = 1;
              bodyContacts[id] |= 8;
              bodyVelX[id] = 0;
            }
            // While straddling a span top, horizontal speed moves 256 toward zero each step.
            if (newPosY - rad < topY
                && newPosY + rad >= topY) {
              bodyContacts[id] |= 1;
              if (bodyVelX[id] < 0) {
                bodyVelX[id] = minOf(bodyVelX[id] + 256, 0);
              } else {
                bodyVelX[id] = maxOf(bodyVelX[id] - 256, 0);
              }
            }
          }
        }
      }
      if (played == 0 && bodyVelX[id] != 0) {
        bodySafeX[id] = bodyX[id];
        bodySafeY[id] = bodyY[id];
      }
      // Leaving the level sideways keeps the old x and stops horizontal motion. y is always
      // committed.
      if (newPosX - rad > 0 && newPosX + rad < worldWidth) {
        bodyX[id] = newPosX;
      } else {
        bodyVelX[id] = 0;
      }
      bodyY[id] = newPosY;
    }
    for (int j = 0; j < 6; j++) {
      if (linkRestLength[j] == 0) {
        continue;
      }
      int x1 = linkStartBody[j];
      int x2 = linkEndBody[j];
      int adxmy1 = linkStartDx[j];
      int posx1 = bodyX[x1] + adxmy1;
      int adymy1 = linkStartDy[j];
      int posy1 = bodyY[x1] + adymy1;
      int adxmy2 = linkEndDx[j];
      int posx2 = bodyX[x2] + adxmy2;
      int adymy2 = linkEndDy[j];
      int posy2 = bodyY[x2] + adymy2;
      int x = posx2 - posx1;
      int y = posy2 - posy1;
      long distSq = (long) x * x + (long) y * y;
      int dist = (int) (distSq >> 12);
      int dist2 = fixedSqrt(dist);
      // Links only pull when stretched past their rest length linkRestLength[j]; compression gives no force.
      // The shifted relative velocity adds damping, and both ends get equal and opposite amounts.
      if (dist2 > linkRestLength[j]) {
        int gap = (int) ((long) (dist2 - linkRestLength[j]) * linkStiffness[j]);
        int gapx = (int) (((long) x) * gap / dist2);
        int gapy = (int) (((long) y) * gap / dist2);
        gapx += bodyVelX[x2] - bodyVelX[x1] << 8;
        gapy += bodyVelY[x2] - bodyVelY[x1] << 8;
        applyForce(x1, gapx, gapy);
        applyForce(x2, -gapx, -gapy);
      }
    }

    int keys = 0;
    if (isActionHeld(1) || isKeyHeld(50)) {
      keys = 1;
    }
    if (isActionHeld(6) || isKeyHeld(56)) {
      keys |= 4;
    }
    if (isLeftDown(true)) {
      keys |= 8;
    }
    if (isRightDown(true)) {
      keys |= 2;
    }
    if (!flyingPart) {
      if ((keys & 2) != 0) {
        facingRight = true;
        // In the air, both wheels gain 2304 and body 0 gets 768 the other way. A wheel on the
        // ground instead gains 4096, bounded at 36864.
        if (((bodyContacts[2] | bodyContacts[3]) & 1) == 0) {
          bodyVelX[2] += 2304;
          bodyVelX[3] += 2304;
          bodyVelX[0] -= 768;
        } else {
          if ((bodyContacts[2] & 1) != 0) {
            bodyVelX[2] = minOf((bodyVelX[2] + 4096), 36864);
          }
          if ((bodyContacts[3] & 1) != 0) {
            bodyVelX[3] = minOf((bodyVelX[3] + 4096), 36864);
          }
        }
      }
      if ((keys & 8) != 0) {
        facingRight = false;
        if (((bodyContacts[2] | bodyContacts[3]) & 1) == 0) {
          bodyVelX[2] -= 2304;
          bodyVelX[3] -= 2304;
          bodyVelX[0] += 768;
        } else {
          if ((bodyContacts[2] & 1) != 0) {
            bodyVelX[2] = maxOf(bodyVelX[2] - 4096, -36864);
          }
          if ((bodyContacts[3] & 1) != 0) {
            bodyVelX[3] = maxOf(bodyVelX[3] - 4096, -36864);
          }
        }
      }
      // Keys bit 4 restarts the pullTick count only once pullTick exceeds 40, and it clears bit 6 of heldActions.
      if ((keys & 4) != 0 && pullTick > 40) {
        pullTick = 0;
        heldActions &= ~(1L << 6);
      }
      boolean r = jumpTick < 40;
      // For 70 steps after the restart (20 if no jump came in the last 40 steps), ropeLength is lowered by
      // 5120 with bound 40960. After that it is raised by 2048 with bound 143360.
      if (pullTick < (r ? 70 : 20)) {
        ropeLength = maxOf(ropeLength - 5120, 40960);
      } else {
        ropeLength = minOf(ropeLength + 2048, 143360);
      }
      // Rest lengths of links 2 to 5 follow ropeLength / 6, and links 4 and 5 are 2048 longer. Example: ropeLength
      // 143360 gives 23893.
      int wg = ropeLength / 6;
      linkRestLength[2] = wg;
      linkRestLength[3] = wg;
      linkRestLength[4] = wg + 2048;
      linkRestLength[5] = wg + 2048;
      pullTick++;
      jumpTick++;
      bodyMass[2] = !r && (bodyContacts[2] & 1) == 0 ? 2457600 : 4915200;
      bodyMass[3] = !r && (bodyContacts[3] & 1) == 0 ? 2457600 : 4915200;
      bodyMass[0] = !r ? 2375680 : 1187840;
      if (liftUnits > 0) {
        if (pullTick > 35 && pullTick < (r ? 80 : 38)) {
          bodyGravity[1] -= 158720;
        } else if (bodyGravity[1] < -634880) {
          bodyGravity[1] -= bodyGravity[1] >> 3;
        }
      }
      // Keys bit 1 launches only wheels with flag 1, and it restarts the jumpTick count that r reads.
      if ((keys & 1) != 0) {
        if ((bodyContacts[2] & 1) != 0) {
          bodyVelY[2] = (-86016);
          jumpTick = 0;
        }
        if ((bodyContacts[3] & 1) != 0) {
          bodyVelY[3] = (-86016);
          jumpTick = 0;
        }
      }
      int x = bodyX[3] - bodyX[2];
      int y = bodyY[3] - bodyY[2];
      int dist2 = (int) (((long) x * x + (long) y * y) >> 12);
      int h = fixedSqrt(dist2);
      // Pushes wheels 2 and 3 apart when they are closer than 24576, and h > 0 guards the
      // division. dx is the unit direction times 4096, with half going to each wheel.
      if (h < 24576 && h > 0) {
        int dx = (int) ((((long) x) << 12) / h);
        int dy = (int) ((((long) y) << 12) / h);
        bodyVelX[3] += (dx >> 1);
        bodyVelY[3] += (dy >> 1);
        bodyVelX[2] -= (dx >> 1);
        bodyVelY[2] -= (dy >> 1);
      }
      for (int enemy = 0; enemy < enemyCount; enemy++) {
        int body = enemy + 7;
        boolean onScreen = fixedToPixels(bodyX[body]) < cameraX + 240
            && fixedToPixels(bodyX[body]) > cameraX
            && fixedToPixels(bodyY[body]) < cameraY + 320
            && fixedToPixels(bodyY[body]) > cameraY;
        // enemySeen latches, so a body that has been seen once keeps updating off screen.
        if (onScreen || enemySeen[enemy]) {
          if (onScreen && !enemySeen[enemy]) {
            enemySeen[enemy] = true;
          }
          // enemyRecoilTick holds -15 when idle. A side hit records levelTick, and the next side hit resets it to
          // -15.
          if ((bodyContacts[body] & 8) != 0 && enemyRecoilTick[enemy] == -15) {
            enemyRecoilTick[enemy] = levelTick;
          } else if ((bodyContacts[body] & 8) != 0) {
            enemyRecoilTick[enemy] = -15;
          }
          if ((bodyContacts[body] & 1) != 0 && !e_7[enemy]) {
            int direction;
            // For 15 steps after a recorded side hit, the body accelerates away from body 2;
            // otherwise it accelerates toward it. The change is 2560 per step, capped at 40960
            // either way.
            if (levelTick - enemyRecoilTick[enemy] - 15 >= 0) {
              direction = 1;
            } else {
              direction = -1;
            }
            bodyVelX[body] += direction * (bodyX[2] - bodyX[body]) > 0 ? 2560 : -2560;
            if (abs(bodyVelX[body]) > 40960) {
              bodyVelX[body] = (bodyVelX[body] < 0 ? -1 : 1) * 40960;
            }
          }
          // Zero speed counts as moving right.
          int movingRight = bodyVelX[body] < 0 ? 0 : 1;
          int walkersRight = bodyX[2] - bodyX[body] < 0 ? 0 : 1;
          if ((bodyContacts[body] & 1) != 0
              && walkersRight == movingRight
              && levelTick > enemyJumpTick
              && !e_7[enemy]
              && !enemyJumped[enemy]) {
            if ((bodyY[2] - bodyY[body] < 0
                && fixedToPixels(abs((bodyX[2] - bodyX[body]))) < 48
                && fixedToPixels(abs((bodyY[2] - bodyY[body]))) < 48
                && fixedToPixels(abs((bodyY[2] - bodyY[body]))) > 0)
                || (bodyY[3] - bodyY[body] < 0 && fixedToPixels(abs((bodyX[3] - bodyX[body]))) < 48
                && fixedToPixels(abs((bodyY[3] - bodyY[body]))) < 48
                && fixedToPixels(abs((bodyY[3] - bodyY[body]))) > 0)) {
              // A walker above, within 48 px (two tiles) each way, makes the body jump. enemyJumpTick is
              // shared, so after any body jumps, none can jump for 40 steps of levelTick. enemyJumped limits each
              // body to one jump.
              bodyVelY[body] -= 61440;
              enemyJumped[enemy] = true;
              enemyJumpTick = levelTick + 40;
            }
          }
          checkEnemyHit(2, body);
          checkEnemyHit(3, body);
        }
      }
    } else {
      if (liftUnits > 0 && (isActionHeld(8) || isKeyHeld(53))) {
        bodyMass[0] -= 819200;
      } else {
        bodyMass[0] += 819200;
      }
      bodyMass[0] = clamp(bodyMass[0], 2048000, 12288000);
      bodyVelX[1] -= bodyVelX[1] >> 10;
      bodyVelX[0] -= bodyVelX[0] >> 10;
      // This adds rather than sets. Example: 20000 becomes 50720.
      if (bodyVelX[1] < 30720) {
        bodyVelX[1] += 30720;
      }
    }
    if (bodyY[1] >= 0 && liftUnits > 0) {
      int y1 = bodyY[1] / 49152;
      int x1 = bodyX[1] / 49152;
      // Flag 2 records that a tile at or beside body 1 pushed it this step.
      bodyContacts[1] &= -3;
      applyWindTile(x1, y1);
      applyWindTile(x1 - 1, y1);
      applyWindTile(x1 + 1, y1);
      applyWindTile(x1, y1 + 1);
      applyWindTile(x1, y1 - 1);
    }
    if (flyingPart) {
      checkBodyTiles(0);
    } else {
      checkBodyTiles(3);
      checkBodyTiles(2);
    }
  }


  private static final boolean applyWindTile(int x, int y) {
    if (isInMap(x, y)) {
      // tileMap bytes are signed, so tile values above 127 read as negative and match nothing.
      int idx = tileMap[y * mapWidth + x];
      if (idx >= 115 && idx <= 126) {
        // Tiles 115 to 126 and 91 to 102 share the push directions of 32 to 43. index runs from 1
        // to 12. Example: 120 gives 6.
        idx = idx - 115 + 32;
      }
      if (idx >= 32 && idx <= 43 || idx >= 91 && idx <= 102) {
        if (idx >= 91 && idx <= 102) {
          idx = idx - 91 + 32;
        }
        int index = -32 + (idx + 1);
        int amount = 20480;
        int dx = directionX(index);
        int dy = directionY(index);
        // Diagonal pushes use half the amount.
        if (dx != 0 && dy != 0) {
          amount = 10240;
        }
        bodyVelX[1] += dx * amount;
        bodyVelY[1] += dy * amount;
        bodyContacts[1] |= 0x2;
        return true;
      }
    }
    return false;
  }


  private static void checkBodyTiles(int id) {
    int tileY = bodyY[id] / 49152;
    int tileX = bodyX[id] / 49152;
    touchTile(id, tileX, tileY);
    // Bodies with a radius over half of a 49152 cell are also checked against the four
    // neighbouring cells.
    if (bodyRadius[id] > 24576) {
      touchTile(id, tileX + 1, tileY);
      touchTile(id, tileX, tileY + 1);
      touchTile(id, tileX - 1, tileY);
      touchTile(id, tileX, tileY - 1);
    }
  }


    private static final void touchTile(int index, int x, int y) {
        if (x < 0 || x >= mapWidth || y < 0 || y >= mapHeight) {
            return;
        }

        byte cell = tileMap[y * mapWidth + x];

        if (cell >= 57 && cell <= 64) {
            if ((bodyContacts[index] & 4) != 0) {

                if (bodyY[index] < 0 || bodyY[index] >= worldHeight || bodyX[index] < 0 || bodyX[index] >= worldWidth) {
                    return;
                }

                int dx = 0;
                int dy = 0;
                int push = 65536;

                // diagonal cells push at half strength
                if (cell >= 57 && cell <= 60) {
                    // Directions come out as 57 (1,-1), 58 (1,1), 59 (-1,1) and 60 (-1,-1).
                    dx = (cell < 59) ? 1 : -1;
                    dy = (cell >= 58 && cell <= 59) ? 1 : -1;
                    push >>= 1;

                } else if (cell >= 61 && cell <= 64) {
                    switch (cell) {
                        case 61:
                            dy = -1;
                            break;

                        case 62:
                            dx = 1;
                            break;

                        case 63:
                            dy = 1;
                            break;

                        case 64:
                            dx = -1;
                            break;

                        default:
                            break;
                    }
                }

                // Pushes add to bodyVelX/bodyVelY instead of replacing them: 65536 for a straight cell,
                // 32768 for a diagonal one.
                bodyVelX[index] += dx * push;
                bodyVelY[index] += dy * push;

                popBalloon();
                return;

            } else {
                return;
            }
        }

        if (gameMode != 0) { return; }

        // Only three steps are accepted, and the column must equal hintColumns at the next slot starting
        // from index 1. hintIndex advances once per matched column, whether or not a 70–85 cell is
        // cleared.
        if (hintIndex >= 3 || hintColumns[hintIndex + 1] != x) { return; }

        startMessages();
        addMessage(233 + hintTiles[hintIndex + 1] - 70, 2);

        for (int row = 0; row < mapHeight; row++) {
            byte targetCell = tileMap[row * mapWidth + x];

            if (targetCell >= 70 && targetCell <= 85) {
                tileMap[row * mapWidth + x] = 0;
                int cellY = row;
                int cellX = x;

                for (int k = 0; k < visibleObjectCount; k++) {
                    int objectIndex = visibleObjects[k];
                    // Integer division by 49152 turns a position into a grid cell; for example,
                    // 100000 becomes cell 2. Only the first matching object in visibleObjects is passed to
                    // removeObject.
                    int objectX = objectPosX[objectIndex] / 49152;
                    int objectY = objectPosY[objectIndex] / 49152;

                    if (objectX == cellX && objectY == cellY) {
                        removeObject(objectIndex);
                        break;
                    }
                }

                hintIndex++;
                return;
            }
        }

        hintIndex++;
    }


    private static void completeLevel() {
        levelWon = true;

        if (gameMode == 0) {
            startMessages();

            // Example: param 43 with flyingPart false gives baseIdx + 2. Bit 3 is set, so the first call
            // gets 1. Three calls are made with 1, 0, 1.
            int baseIdx = 90 + tableCell(10, loadedLevel, 2);
            int param = tableCell(10, loadedLevel, 1);
            if (flyingPart) {
                param >>= 4;
            } else {
                baseIdx += (param >> 4) & 7;
            }

            boolean type = (param & 8) == 0;

            int count = param & 7;

            for (int k = 0; k < count; k++) {
                addMessage(baseIdx + k, type ? 0 : 1);
                type = !type;
            }
        }

    }


    private static void loseLevel() {
        if (gameMode != 0) {
            startMessages();
            addMessage(-1, 1);
        } else if (!flyingPart) {
            startMessages();
            addMessage(-1, 1);
        } else {
            startMessages();
            addMessage(-1, 0);
        }
        pendingItem = 61;
    }


    private static int lastTileInView(int current, int day, int target) {
        // Rounds up to whole 24-unit periods after the current one ends. Example: day 30 leaves
        // 18, target 40 gives rem 22, so 1 is added. A rem that is negative but not a multiple of
        // 24 also adds 1.
        int rem = target - (24 - day % 24);
        int days = rem / 24 + (rem % 24 != 0 ? 1 : 0);
        return current + days;
    }


    private static void drawRope(int index) {
        int start = linkStartBody[index];
        int end = linkEndBody[index];

        int x1 = fixedToPixels(bodyX[start] + linkStartDx[index]);
        int y1 = fixedToPixels(bodyY[start] + linkStartDy[index]);

        int x2 = fixedToPixels(bodyX[end] + linkEndDx[index]);
        int y2 = fixedToPixels(bodyY[end] + linkEndDy[index]);

        screenGraphics.setColor(0);
        screenGraphics.drawLine(x1, y1, x2, y2);
    }


    private static void resetAnimations() {
        // Slots 0 and 1 restart in state 1, slots 2 and 3 in state 0.
        animState[1] = 1;
        animState[0] = 1;
        animState[2] = 0;
        animState[3] = 0;

        animStep[1] = 0;
        animStep[0] = 0;
        animStep[2] = 0;
        animStep[3] = 0;

        animStartTick[1] = 0;
        animStartTick[0] = 0;
        animStartTick[2] = 0;
        animStartTick[3] = 0;
    }


    private static void drawRankStars(int x, int y, int level) {
        // Five icons sit 30 apart around x. Frame 0 marks those at or below level, so level 2
        // fills the first three and a negative level fills none.
        drawSprite(screenGraphics, 45, x - 60, y, level >= 0 ? 0 : 1);
        drawSprite(screenGraphics, 45, x - 30, y, level >= 1 ? 0 : 1);
        drawSprite(screenGraphics, 45, x, y, level >= 2 ? 0 : 1);
        drawSprite(screenGraphics, 45, x + 30, y, level >= 3 ? 0 : 1);
        drawSprite(screenGraphics, 45, x + 60, y, level >= 4 ? 0 : 1);
    }


    private static void drawWalker(int index) {
        int j;

        if (index == 3) {
            j = 1;
        } else {
            j = 0;
        }

        int stateDir = 0;

        // lastAnimState[j] still holds the previous call's state here, because updateAnimState(j) runs later. So this
        // fires only when that state was 5 and bit 1 of bodyContacts is now set.
        if (lastAnimState[j] == 5 && ((bodyContacts[index] & 1) != 0)) {
            spawnObject((byte) 35, bodyX[index], bodyY[index] + bodyRadius[index] * 5 / 8, 0, 0, 0, 0, 0);
        }

        if ((abs(bodyVelX[index]) < 5000 && (bodyContacts[index] & 1) != 0)) {
            animState[j] = 1;
        } else if (abs(bodyVelX[index]) >= 5000 && (bodyContacts[index] & 1) != 0) {
            animState[j] = 2;
        } else {
            animState[j] = 5;
        }

        // This must follow setting animState[j] and come before animFrame(), so that a state change restarts the
        // cycle at frame 0.
        updateAnimState(j);

        switch (animState[j]) {
            case 1:
                if (index == 3) {
                    stateDir = animFrame(j, otherWalkerIdleFrames, otherWalkerIdleSteps, (byte) 5);
                } else {
                    stateDir = animFrame(j, walkerIdleFrames, (byte) 3, (byte) 3);
                }
                break;

            case 2:
                stateDir = animFrame(j, walkFrames, (byte) 2, (byte) 6);
                break;

            case 5:
                stateDir = animFrame(j, airFrames, (byte) 4, (byte) 8);
                break;

            default:
                break;
        }

        if (!facingRight) {
            // Frames 6 and up are used whenever facingRight is false.
            stateDir = stateDir + 6;
        }

        int imgFrame = stateDir;
        int x = fixedToPixels(bodyX[index]);
        int y = fixedToPixels(bodyY[index] + bodyRadius[index]);

        int offsetIns = index + 31 - 2;

        drawSprite(screenGraphics, offsetIns, x, y, imgFrame);
    }


    private static int characterFrame(int k) {
        int j = 0;
        int pos = 0;

        if (k != -1) {
            int x2 = (bodyX[2] + bodyX[3]) >> 1;
            int x1 = objectPosX[k];

            pos = x2 - x1;
        }

        animState[2] = 0;
        updateAnimState(2);

        switch (animState[2]) {
            case 0:
                j = animFrame(2, characterFrames, (byte) 3, (byte) 6);
                break;

            default:
                break;
        }

        // Frame offset 2 applies when objectPosX[k] is greater than the midpoint of bodyX[2] and bodyX[3].
        if (k != -1 && pos < 0) {
            j += 2;
        }

        return j;
    }


    private static int otherCharacterFrame() {
        int j = 0;

        // Once state 1 is entered through randomBelow(200) returning 0, it holds until animFrame() reports the last
        // tick of its cycle through animCycleEnded.
        if (animState[3] == 1 || (animState[3] == 0 && randomBelow(200) == 0)) {
            animState[3] = 1;
        } else {
            animState[3] = 0;
        }
        updateAnimState(3);

        switch (animState[3]) {
            case 0:
                j = animFrame(3, otherCharacterIdleFrames, (byte) 25, (byte) 25);
                break;

            case 1:
                j = animFrame(3, otherCharacterActiveFrames, (byte) 2, (byte) 16);

                if (animCycleEnded) {
                    animState[3] = 0;
                }

                break;

            default:
                break;
        }

        return j;
    }


    private static int animFrame(int index, byte[] frames, byte[] thresholds, byte count) {
        int frame;

        int timePerAnimation = currentScreen == 84 ? levelTick : menuTick;
        // animStartTick holds the clock value that updateAnimState() recorded at the last state change, so time counts
        // from the start of the state. currentScreen == 84 selects levelTick as the clock, otherwise menuTick is used.
        int time = timePerAnimation - animStartTick[index];

        int timeInAnimation = time % 5;

        // start of a new cycle: back to the first frame
        if (timeInAnimation == 0) {
            animStep[index] = 0;
            animTicks[index] = 0;
        }

        animTicks[index]++;

        // The frame index advances at most one step per call, so it lags behind if calls skip
        // ticks.
        if (timeInAnimation >= thresholds[animStep[index]]) {
            animStep[index]++;
        }

        if (timeInAnimation == 4) {
            animCycleEnded = true;
        } else {
            animCycleEnded = false;
        }

        frame = frames[animStep[index]];
        return frame;
    }


    private static int animFrame(int index, byte[] frames, byte increment, byte mod) {
        int timePerAnimation;
        int time;
        int timeInAnimation;
        int frame;

        timePerAnimation = currentScreen == 84 ? levelTick : menuTick;
        time = timePerAnimation - animStartTick[index];

        timeInAnimation = time % mod;

        // start of a new cycle: back to the first frame
        if (timeInAnimation == 0) {
            animStep[index] = 0;
            animTicks[index] = 0;
        }

        animTicks[index]++;
        // Example: increment 2, mod 6 gives frame index 0 at times 0–1, 1 at 2–3 and 2 at 4–5, so
        // frames needs at least 3 entries.
        if (timeInAnimation >= increment * (animStep[index] + 1)) {
            animStep[index]++;
        }
        if (timeInAnimation == mod - 1) {
            animCycleEnded = true;
        } else {
            animCycleEnded = false;
        }
        frame = frames[animStep[index]];
        return frame;
    }


    private static void updateAnimState(int index) {
        // Resetting only on a change keeps a running animation from restarting on every call.
        if (lastAnimState[index] != animState[index]) {
            animStartTick[index] = currentScreen == 84 ? levelTick : menuTick;
            lastAnimState[index] = animState[index];
            animStep[index] = 0;
        }
    }


    /**
     * Draws one frame. Changed cells are redrawn into the wrapping buffer tileBuffer, which is then
     * copied to the screen. Objects follow in world coordinates, then the off-screen cursor
     * marker, and the HUD only when drawHud is true.
     */
    private static void drawLevel(boolean drawHud) {
        pushRegion(15728960L, 0, 0);
        int scrollX = cameraX;
        int scrollY = cameraY;
        // The buffer holds 11 by 15 cells of 24 pixels (264 by 360), one cell wider and taller
        // than the 240 by 320 screen. Example: scrollX 50 covers columns 2 to 12.
        int firstCol = scrollX / 24;
        int firstRow = scrollY / 24;
        int lastCol = firstCol + 11 - 1;
        int lastRow = firstRow + 15 - 1;
        Graphics g = tileBufferGraphics;
        int cellY = firstRow * 24;
        saveClip(g);
        // Redraw the changed cells of the wrapping grid buffer
        for (int row = firstRow; row <= lastRow; row++, cellY += 24) {
            int cy = cellY % 360;
            if (row < 0) {
                g.setColor(15951666);
                fillBox(g, 0, cy, 264, 24);
            } else {
                // Start of this row's 11 dirty flags in dirtyCells. Rows reuse these slots every 15 rows,
                // as they do in the buffer.
                int rowSlot = row % 15 * 11;
                int cellX = firstCol * 24;
                for (int col = firstCol; col <= lastCol; col++, cellX += 24) {
                    if (!isInMap(col, row)) {
                        setClipArea(g, cellX % 264, cy, 24, 24);
                        g.setColor(0);
                        fillBox(g, cellX % 264, cy, 24, 24);
                    } else {
                        // Cells already in the buffer are only redrawn when marked dirty
                        if (!redrawAllCells && row >= bufferFirstRow && col >= bufferFirstCol && row < bufferFirstRow + 15 && col < bufferFirstCol + 11
                                && !dirtyCells[rowSlot + col % 11]) {
                            continue;
                        }
                        int cx = cellX % 264;
                        z_3 = false;
                        setClipArea(g, cx, cy, 24, 24);
                        int cell = row * mapWidth + col;
                        byte tile = tileMap[cell];
                        int layers = tileSprites[cell << 5 >> 5];
                        int shift = 32;
                        if (tile != 127) {
                            // Gradient between the two colours of entry loadedLevel, by row as a 1/256
                            // fraction of mapHeight. Example: row 5 with mapHeight of 20 gives 51 at the top and
                            // 64 at the bottom.
                            fillBandGradient(g, cx, cy, 24, 24, blendColors(backdropTopColors[loadedLevel], backdropBottomColors[loadedLevel], row == 0 ? 0 : (row - 1 << 8) / mapHeight),
                                    blendColors(backdropTopColors[loadedLevel], backdropBottomColors[loadedLevel], (row << 8) / mapHeight));
                        }
                        if (layers != 0) {
                            int layer = 5;
                            while (--layer > 0) {
                                // The constant packs one 4-bit field width per layer. Each width
                                // is taken off shift, so the cell word's four sprite fields are
                                // read from the high bits down; a zero field means that layer is
                                // empty.
                                int bits = 559232 >> (layer << 2) & 0xf;
                                shift -= bits;
                                int sprite;
                                if ((sprite = layers >> shift & (1 << bits) - 1) > 0) {
                                    int set = 46 + loadedLevel;
                                    int frame = sprite - 1;
                                    // In sets 46 to 57, frames below 8 fill the cell with a flat
                                    // colour instead of drawing a sprite. This can only apply
                                    // while loadedLevel is at most 11.
                                    if (set >= 46 && set <= 57 && frame < 8) {
                                        switch (frame) {
                                            case -1:
                                                g.setColor(LevelColors.outline[loadedLevel]);
                                                break;
                                            case 0:
                                                g.setColor(LevelColors.ground[loadedLevel]);
                                                break;
                                            case 1:
                                                g.setColor(LevelColors.groundDark[loadedLevel]);
                                                break;
                                            case 2:
                                                g.setColor(LevelColors.groundLight[loadedLevel]);
                                                break;
                                            case 3:
                                                g.setColor(LevelColors.rock[loadedLevel]);
                                                break;
                                            case 4:
                                                g.setColor(LevelColors.plants[loadedLevel]);
                                                break;
                                            case 5:
                                                g.setColor(2040612);
                                                break;
                                            case 6:
                                                g.setColor(LevelColors.water[loadedLevel]);
                                                break;
                                            case 7:
                                                g.setColor(LevelColors.wood[loadedLevel]);
                                                break;
                                            default:
                                                continue;
                                        }
                                        // A colour-filled cell whose tile is below 30 is set to
                                        // 127, so later redraws of it skip the gradient.
                                        if (tileMap[cell] < 30) {
                                            tileMap[cell] = 127;
                                        }
                                        fillBox(g, cx, cy, 24, 24);
                                        continue;
                                    }
                                    drawSprite(g, set, cx, cy, frame);
                                }
                            }
                        }
                        dirtyCells[rowSlot + col % 11] = false;
                    }
                }
            }
        }
        restoreClip(g);
        // Records the window just drawn for the next frame's skip test. Clearing redrawAllCells makes the
        // following frames incremental.
        bufferFirstCol = firstCol;
        bufferFirstRow = firstRow;
        redrawAllCells = false;
        // Copy the wrapping buffer to the screen in up to four strips
        int offsetX = (scrollX & -scrollX >> 31) % 264;
        int offsetY = scrollY % 360;
        // Width left in the buffer right of the offset. Example: offset 36 leaves 228, so a
        // 12-pixel strip from the buffer's left edge fills screen x 228 onward. Rows work the same
        // way, and the corner strip covers both wraps.
        int wrapX = 264 - offsetX;
        int wrapY = 360 - offsetY;
        Graphics screen;
        saveClip(screen = screenGraphics);
        int clipW = 240 < wrapX ? 240 : wrapX;
        int clipH = 320 < wrapY ? 320 : wrapY;
        setClipArea(screen, 0, 0, clipW, clipH);
        clipToArea(screen, 0, 0, 240, 320);
        screen.drawImage(tileBuffer, -offsetX, -offsetY, Graphics.TOP | Graphics.LEFT);
        if (wrapY < 320) {
            setClipArea(screen, 0, wrapY, clipW, 320 - wrapY);
            clipToArea(screen, 0, 0, 240, 320);
            screen.drawImage(tileBuffer, -offsetX, wrapY, Graphics.TOP | Graphics.LEFT);
        }
        if (wrapX < 240) {
            setClipArea(screen, wrapX, 0, 240 - wrapX, clipH);
            clipToArea(screen, 0, 0, 240, 320);
            screen.drawImage(tileBuffer, wrapX, -offsetY, Graphics.TOP | Graphics.LEFT);
        }
        if (wrapX < 240 && wrapY < 320) {
            setClipArea(screen, wrapX, wrapY, 240 - wrapX, 320 - wrapY);
            clipToArea(screen, 0, 0, 240, 320);
            screen.drawImage(tileBuffer, wrapX, wrapY, Graphics.TOP | Graphics.LEFT);
        }
        restoreClip(screen);
        screenGraphics.translate(-cameraX, -cameraY);
        // Within 4000 tickTime units after lastPopTime, the drawRope(2)..drawRope(5) and drawWalker calls are skipped on odd levelTick frames,
        // unless levelWon is set.
        boolean blinkHidden = lastPopTime != 0 && lastPopTime + 4000 > tickTime && (levelTick & 1) == 1 && !levelWon;
        // Keeps firstNearObject within 0..objectCount-1. When objectCount is 0 the first clamp gives -1 and the second restores
        // 0.
        if (firstNearObject > objectCount) {
            firstNearObject = objectCount - 1;
        }
        if (firstNearObject < 0) {
            firstNearObject = 0;
        }
        int first = firstNearObject;
        int viewW = pixelsToFixed(regionWidth);
        int viewH = pixelsToFixed(regionHeight);
        int reachX = viewW + 98304;
        int leftEdge = cameraFixedX - 98304;
        // Moves the cached start back while earlier ids are still right of leftEdge, and forward
        // only if it did not move back. The walk and the break below rely on objectsByX listing ids by
        // ascending objectPosX.
        for (; first > 0 && objectPosX[objectsByX[first - 1]] > leftEdge; first--) {}
        if (first == firstNearObject) {
            for (; first < objectCount && objectPosX[objectsByX[first]] < leftEdge; first++) {}
        }
        firstNearObject = first;
        // Collect the objects near the view
        int visible = 0;
        int rightEdge = cameraFixedX + reachX;
        for (int k = first; k < objectCount; k++) {
            int id = objectsByX[k];
            int dx;
            if ((dx = abs(objectPosX[id] - cameraFixedX)) > rightEdge) {
                break;
            }
            int dy;
            if ((dy = abs(objectPosY[id] - cameraFixedY)) <= viewH + 196608 && (dx < viewW + 24576 && dy < viewH + 196608)) {
                visibleObjects[visible++] = id;
            }
        }
        visibleObjectCount = visible;
        if (liftUnits > 0) {
            drawRope(0);
            if (!flyingPart) {
                drawRope(1);
            }
        }
        if (!flyingPart && !blinkHidden) {
            drawRope(2);
            drawRope(3);
            drawRope(4);
            drawRope(5);
        }
        int playerScreenX = fixedToPixels(bodyX[1]);
        int playerScreenY = fixedToPixels(bodyY[1]);
        // Bit 3 of levelTick flips every 8 frames, so bobX alternates between 0 and 4 and bobY between 0
        // and -4.
        int bobX = (levelTick >> 3 & 1) << 2;
        int bobY = -(levelTick >> 3 & 1) << 2;
        // liftUnits decides how many of the three set-29 frames appear. When gameMode is 0 and hardMode is set,
        // frames 0 and 1 each need one less liftUnits.
        if (gameMode == 0 && hardMode) {
            if (liftUnits == 2) {
                drawSprite(screenGraphics, 29, playerScreenX, playerScreenY + (bobY >> 2), 0);
            }
            if (liftUnits >= 1) {
                drawSprite(screenGraphics, 29, playerScreenX + (bobX >> 3), playerScreenY - (5 - bobX >> 3), 1);
            }
            if (liftUnits > 0) {
                drawSprite(screenGraphics, 29, playerScreenX + (5 - bobX >> 2), playerScreenY, 2);
            }
        } else {
            if (liftUnits == 3) {
                drawSprite(screenGraphics, 29, playerScreenX, playerScreenY + (bobY >> 2), 0);
            }
            if (liftUnits >= 2) {
                drawSprite(screenGraphics, 29, playerScreenX + (bobX >> 3), playerScreenY - (5 - bobX >> 3), 1);
            }
            if (liftUnits > 0) {
                drawSprite(screenGraphics, 29, playerScreenX + (5 - bobX >> 2), playerScreenY, 2);
            }
        }
        int shipX = fixedToPixels(bodyX[0]);
        int shipY = fixedToPixels(bodyY[0]);
        int shipFrame = minOf(10, maxOf(0, bodyTilt[0] + 80 >> 4));
        drawSprite(screenGraphics, 30, shipX, shipY, shipFrame);
        if (!flyingPart) {
            if (!blinkHidden) {
                drawWalker(3);
                drawWalker(2);
            }
            for (int k = 0; k < enemyCount; k++) {
                int obj = k + 7;
                int anim = k + 4;
                // Only objects within 49152 of the view rectangle are animated and drawn.
                if (bodyX[obj] >= cameraFixedX - 49152 && bodyX[obj] <= cameraFixedX + (halfViewWidth << 1) + 49152 && bodyY[obj] >= cameraFixedY - 49152
                        && bodyY[obj] <= cameraFixedY + (halfViewHeight << 1) + 49152) {
                    int sx = fixedToPixels(bodyX[obj]);
                    int sy = fixedToPixels(bodyY[obj] + bodyRadius[obj]);
                    int frame = 0;
                    // State 3 while enemyJumped is set. After state 3 or 4, state 4 holds while bit 0 of
                    // bodyContacts is clear. Anything else gives state 1.
                    if (enemyJumped[k]) {
                        animState[anim] = 3;
                    } else if ((bodyContacts[obj] & 1) == 0 && (animState[anim] == 3 || animState[anim] == 4)) {
                        animState[anim] = 4;
                    } else {
                        animState[anim] = 1;
                    }
                    updateAnimState(anim);
                    switch (animState[anim]) {
                        case 1:
                            frame = animFrame(anim, enemyWalkFrames, (byte) 4, (byte) 12);
                            break;
                        case 3:
                            frame = animFrame(anim, enemyJumpFrames, (byte) 2, (byte) 4);
                            // Clearing enemyJumped here lets the next frame fall to state 4 or 1.
                            if (animCycleEnded) {
                                enemyJumped[k] = false;
                            }
                            break;
                        case 4:
                            frame = animFrame(anim, enemyFallFrames, (byte) 3, (byte) 3);
                            break;
                        default:
                            break;
                    }
                    // Negative bodyVelX selects the second run of five frames.
                    if (bodyVelX[obj] < 0) {
                        frame += 5;
                    }
                    drawSprite(screenGraphics, 33, sx, sy, frame);
                }
            }
        }
        int now = tickTime;
        for (int k = 0; k < visibleObjectCount; k++) {
            int id = visibleObjects[k];
            byte type;
            if ((type = objectTypes[id]) != -1) {
                int sx = fixedToPixels(objectPosX[id]);
                int sy = fixedToPixels(objectPosY[id]);
                if (isEffectType(type)) {
                    // Effect progress scaled to 0..1024
                    int life;
                    int progress;
                    // Elapsed tickTime time as a share of the effect's life in 1/1024 steps, capped at
                    // 1024. A life of -1 gives 0. Example: 300 elapsed of a 600 life gives 512.
                    if ((progress = (life = effectLifetime(id)) == -1 ? 0 : (now - objectSpawnTimes[id] << 10) / life) > 1024) {
                        progress = 1024;
                    }
                    switch (objectTypes[id]) {
                        case 32:
                            {
                                randomSeed = objectAccelX[id] + (sx << 1) + (sy << 1);
                                // The radius is 30 at liftUnits 2, 27 at liftUnits 1 and 24 at liftUnits 0.
                                int radius = 30 - ((2 - liftUnits) * 24 >> 3);
                                for (int spark = 5; spark > 0; spark--) {
                                    int color = (nextRandom() >> 3) % 3;
                                    int age = progress - (nextRandom() & 0xff);
                                    int angle = nextRandom() & 0x1ff;
                                    int dist = radius - nextRandom() % 3;
                                    int px = sx + scaledCos(angle, dist);
                                    int py = sy + scaledSin(angle, dist);
                                    screenGraphics.setColor(color == 0 ? 16711680 : color == 1 ? 16776960 : 255);
                                    int size;
                                    // Sparks show only for age 0 to 127, first at size 0 and then
                                    // at size 1.
                                    if (age >= 0 && (size = age / 64) < 2) {
                                        drawSprite(screenGraphics, color + 8, px, py, size);
                                    }
                                    for (int trail = 3; trail > 0; trail--) {
                                        int trailAge;
                                        if ((trailAge = age - (nextRandom() & 0x3f)) > 0 && trailAge < 256) {
                                            // The trail spread grows from 0 to 23 pixels over 256
                                            // age steps.
                                            int spread = trailAge * 24 / 256;
                                            int rnd;
                                            fillBox(screenGraphics, px + scaledSin(rnd = nextRandom(), spread), py + scaledCos(rnd, spread), 2, 2);
                                        } else {
                                            randomSeed = randomSeed + 138805 ^ 0x36728ae2;
                                        }
                                    }
                                }
                                break;
                            }
                        case 33:
                            {
                                int count = 0;
                                // Three particles below 800, two below 850, one below 950, and
                                // none after that.
                                if (progress < 800) {
                                    count = 3;
                                } else if (progress < 850) {
                                    count = 2;
                                } else if (progress < 900) {
                                    count = 1;
                                } else if (progress < 950) {
                                    count = 1;
                                } else if (progress <= 1024) {
                                    count = 0;
                                }
                                for (int n = 0; n < count; n++) {
                                    randomSeed = x_3[id] << n;
                                    int px = sx - 12 + nextRandom() % 24;
                                    randomSeed = y_2[id] << n;
                                    int py = sy - 12 + nextRandom() % 24;
                                    int shade = abs((y_2[id] + n) % 3);
                                    screenGraphics.setColor(LevelColors.particleShades[shade]);
                                    switch (x_3[id] % 3) {
                                        case 0:
                                            fillBox(screenGraphics, px, py, 1, 1);
                                            break;
                                        case 1:
                                            fillBox(screenGraphics, px - 1, py - 1, 2, 2);
                                            break;
                                        case 2:
                                            fillBox(screenGraphics, px - 1, py - 1, 3, 3);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                        case 35:
                            // Four frames, one per quarter of the effect.
                            drawSprite(screenGraphics, 11, sx, sy, progress < 250 ? 0 : progress < 500 ? 1 : progress < 750 ? 2 : 3);
                            break;
                        default:
                            break;
                    }
                } else {
                    objectSpawnTimes[id] = now;
                    // Types 17 to 25 draw nothing here.
                    if (objectTypes[id] < 17 || objectTypes[id] > 25) {
                        switch (objectTypes[id]) {
                            case 0:
                                {
                                    if (!V_3) {
                                        V_3 = true;
                                    }
                                    int frame = characterFrame(id);
                                    drawSprite(screenGraphics, 18, sx, sy, frame);
                                    break;
                                }
                            case 1:
                                {
                                    if (!U_3) {
                                        U_3 = true;
                                    }
                                    int frame = otherCharacterFrame();
                                    // The frame set shifts by 3 when the midpoint of bodyX[2] and
                                    // bodyX[3] lies left of the object.
                                    if ((bodyX[2] + bodyX[3] >> 1) - objectPosX[id] < 0) {
                                        frame += 3;
                                    }
                                    drawSprite(screenGraphics, 19, sx, sy, frame);
                                    break;
                                }
                            case 2:
                            case 3:
                            case 4:
                                drawSprite(screenGraphics, 18 + objectTypes[id], sx, sy);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Marker at the screen edge pointing to an off-screen cursor
        int cursorCol = goalCol;
        int cursorRow = goalRow;
        // The marker appears only when the cursor cell is outside the inner rows viewTopRow+1..viewBottomRow-1 and
        // columns viewLeftCol+1..viewRightCol-1.
        if (!(cursorCol >= viewLeftCol + 1 && cursorCol <= viewRightCol - 1 && cursorRow >= viewTopRow + 1 && cursorRow <= viewBottomRow - 1)) {
            int targetX = cursorCol * 24 + 12;
            int targetY = goalRow * 24 + 12;
            int centreX = cameraX + 120;
            int centreY = cameraY + 160;
            int dx = targetX - centreX;
            int dy = targetY - centreY;
            int edgeDx;
            if (dx > 0) {
                edgeDx = cameraX + 240 - centreX;
            } else {
                edgeDx = cameraX - centreX;
            }
            int edgeDy;
            if (dy < 0) {
                edgeDy = cameraY - centreY;
            } else {
                edgeDy = cameraY + 320 - centreY;
            }
            int hitY;
            int markX;
            int markY;
            // Follows the line from the view centre toward the cursor cell out to the left or
            // right edge. If it meets that edge inside the view, the marker goes on that side. A
            // zero dx gives an out-of-range hitY, so the top or bottom edge is used instead.
            if ((hitY = dx != 0 ? centreY + edgeDx * dy / dx : (dy == 0 ? 0 : dy < 0 ? -1 : 1) * Integer.MAX_VALUE)
                    >= cameraY && hitY <= cameraY + 320) {
                markY = clamp(hitY - 4, cameraY + 4, cameraY + 320 - 16);
                if (dx > 4) {
                    markX = cameraX + 240 - 16;
                } else {
                    markX = cameraX + 4;
                }
            } else {
                int hitX;
                markX = clamp((hitX = dy == 0 ? centreX : centreX + edgeDy * dx / dy) - 4, cameraX + 4, cameraX + 240 - 16);
                if (dy < 4) {
                    markY = cameraY + 4;
                } else {
                    markY = cameraY + 320 - 16;
                }
            }
            screenGraphics.setColor(0);
            // The black copy, offset by one pixel, is drawn first as a shadow under the white
            // marker.
            fillBox(screenGraphics, markX + 1, markY + 1, 8, 8);
            screenGraphics.setColor(16777215);
            fillBox(screenGraphics, markX, markY, 8, 8);
        }
        // Undoes the world translation so the HUD draws in screen coordinates.
        screenGraphics.translate(cameraX, cameraY);
        popRegion();
        if (drawHud) {
            drawHud();
        }
    }


    /**
     * With flyingPart set, draws a power gauge and a progress track. Otherwise, unless Q_3 is set, calls
     * drawCounter(6, ...) with timeDigits when gameMode is 0 and challengeHudText otherwise.
     */
    private static void drawHud() {
        final Graphics gh = screenGraphics;
        if (flyingPart) {
            int progress = bodyX[0] * 100 / worldWidth;
            int power = flightPower >> 4;
            drawSprite(gh, 23, 14, 292, power < 25 ? 2 : 1);
            saveClip(gh);
            // Height is 13 + 41 * (100 - power) / 100, which is 54 at power 0 and 13 at power 100.
            setClipArea(gh, 0, 238, regionWidth, 13 + 41 * (100 - power) / 100);
            drawSprite(gh, 23, 14, 292, 0);
            restoreClip(gh);
            int trackW = regionWidth - 72;
            saveClip(gh);
            setClipArea(gh, 36, 0, trackW, regionHeight);
            for (int x = 36; x < regionWidth; x += 16) {
                drawSprite(gh, 24, x, 292);
            }
            restoreClip(gh);
            // Example: regionWidth of 240 gives trackW 168, so progress 50 places the marker at x 120.
            drawSprite(gh, 25, 36 + progress * trackW / 100, 308);
        } else if (!Q_3) {
            drawCounter(6, gameMode == 0 ? timeDigits : challengeHudText, gameMode == 0, !levelWon);
        }
    }


    // Fills the screen with the given colour, leaving the corners open.
    private static void fillRoundedArea(int color) {
        Graphics graphics = screenGraphics;
        graphics.setColor(color);
        fillBox(graphics, 0, 1, regionWidth, regionHeight - 2);
        fillBox(graphics, 1, 0, regionWidth - 2, regionHeight);
    }


    private static void drawArrowButton(boolean ignored, int direction) {
        drawButtonBar(false, false, false);
        drawArrowSprite(direction, false, true);
    }


    // Draws the arrow sprite for the given direction bit in the middle of the current area.
    private static void drawArrowSprite(int direction, boolean pressed, boolean alternate) {
        int frame;
        // Only the single bits 1, 2, 4 and 8 draw an arrow; any other value draws nothing.
        switch (direction) {
            case 1:
                frame = alternate ? 2 : 4;
                break;
            case 2:
                frame = alternate ? 1 : 7;
                break;
            case 4:
                frame = alternate ? 3 : 5;
                break;
            case 8:
                frame = alternate ? 0 : 6;
                break;
            default:
                return;
        }
        drawSprite(screenGraphics, frame, regionWidth >> 1, regionHeight >> 1, pressed ? 1 : 0);
    }


    // Draws a horizontal bar made of repeated tiles, with a closing end tile.
    private static void drawButtonBar(boolean selected, boolean large, boolean ignored) {
        Graphics graphics = screenGraphics;
        // Only an unselected large bar is inset by 4 pixels on each side; a selected large bar
        // instead ends 4 pixels early.
        int inset = !selected && large ? 4 : 0;
        int width = regionWidth - (inset << 1);
        int top = maxOf(0, (regionHeight - (large ? 27 : 23)) >> 1);
        int step = large ? 14 : 8;
        int end = width - step - (selected && large ? 4 : 0);
        // Clipping the tiles to end keeps the last repeated tile from overlapping the end cap
        // drawn after it.
        saveClip(graphics);
        setClipArea(graphics, inset, 0, end, regionHeight);
        for (int offset = 0; offset < end; offset += step) {
            // The first tile uses frame 0 and every later one frame 1; the end cap uses frame 2.
            drawSprite(screenGraphics, (large ? 41 : 43) + (selected ? 1 : 0), offset + inset, top, offset < step ? 0 : 1);
        }
        restoreClip(graphics);
        drawSprite(screenGraphics, (large ? 41 : 43) + (selected ? 1 : 0), end + inset, top, 2);
        int barHeight = large ? 27 : 23;
        // When the area is shorter than the bar, the lower half is redrawn with the bar aligned to
        // the bottom. Both edges then show and the middle is cut out.
        if (regionHeight < barHeight) {
            int lowerHeight = (regionHeight >> 1) + 1;
            saveClip(graphics);
            setClipArea(graphics, inset, regionHeight >> 1, end, lowerHeight);
            for (int offset = 0; offset < end; offset += step) {
                drawSprite(screenGraphics, (large ? 41 : 43) + (selected ? 1 : 0), offset + inset, regionHeight - barHeight, offset < step ? 0 : 1);
            }
            restoreClip(graphics);
            saveClip(graphics);
            setClipArea(graphics, inset, regionHeight >> 1, width, lowerHeight);
            drawSprite(screenGraphics, (large ? 41 : 43) + (selected ? 1 : 0), end + inset, regionHeight - barHeight, 2);
            restoreClip(graphics);
        }
    }


    private static boolean hasSelectionChanged() {
        if (selectedRow() != lastMenuSelection) {
            return true;
        }
        return false;
    }


    // Draws the two soft key labels at the bottom of the screen.
    private static void drawSoftKeyButtons() {
        String leftLabel = leftKeyLabel();
        String rightLabel = rightKeyLabel();
        if (leftLabel != null) {
            // A label button is the text width plus 17 pixels of padding, and 23 pixels high.
            drawSoftKey(false, packRect(4, 294, textWidth(0, leftLabel) + 17, 23), leftLabel);
        }
        if (rightLabel != null) {
            int width = textWidth(0, rightLabel) + 17;
            // The right button ends at x 236: a label 40 pixels wide gives width 57 and a left
            // edge at 179.
            drawSoftKey(false, packRect(236 - width, 294, width, 23), rightLabel);
        }
    }


    private static boolean drawSoftKey(boolean withIcon, long bounds, String label) {
        // currentScreen 84 draws only an image at the right edge instead of a labelled button. Either way the
        // method returns false.
        if (currentScreen == 84) {
            Graphics graphics = screenGraphics;
            int left = regionWidth - 3;
            int top = rectY(bounds);
            drawSprite(graphics, 28, left, top + ((int) bounds & 0xffff), 0);
        } else {
            pushRegion(bounds, 0, 0);
            int font = withIcon ? labelStyle(true, withIcon) : 1;
            drawButtonBar(true, false, false);
            drawCenteredText(font, label, 3);
            popRegion();
        }
        return false;
    }


    // Vertical gradient drawn in 12 pixel bands.
    private static void fillBandGradient(Graphics graphics, int left, int top, int width, int height, int fromColor, int toColor) {
        // Running to height + 12 adds one band past the end, so a height that is not a multiple of
        // 12 is still covered. Height 30 draws bands at 0, 12, 24 and 36.
        for (int offset = 0; offset < height + 12; offset += 12) {
            int color = blendColorsWeighted(fromColor, height - offset, toColor, offset);
            graphics.setColor(color);
            fillBox(graphics, left, top + offset, width, 12);
        }
    }


    // Full-width vertical gradient between two colours.
    private static void fillFullWidthGradient(int fromColor, int toColor, int top, int height) {
        Graphics graphics = screenGraphics;
        int steps = maxOf(1, minOf(height / 8, 5));
        // Bands are one pixel taller than their spacing so integer rounding leaves no gaps, and
        // steps + 1 bands are drawn. Height 40 with 5 steps gives 9-pixel bands starting at 0, 6,
        // 13, 20, 26 and 33.
        int bandHeight = height / steps + 1;
        for (int step = 0; step <= steps; step++) {
            int bandTop = top + height * step / (steps + 1);
            int color = blendColorsWeighted(fromColor, steps - step, toColor, step);
            graphics.setColor(color);
            fillBox(graphics, 0, bandTop, regionWidth, bandHeight);
        }
    }


    private static void drawTextView(long bounds, long firstArrow, long secondArrow, boolean hideArrows, boolean compact) {
        drawTextView(currentDialogView(), bounds, firstArrow, secondArrow, 0, 0, false, hideArrows, compact, true);
    }


    private static void drawTextView(TextView menu, long bounds, long firstArrow, long secondArrow, int unused, int yOffset,
            boolean handleInput, boolean hideArrows, boolean compact, boolean draw) {
        if (draw) {
            if (bounds != 0L) {
                pushRegion(bounds, 0, yOffset);
                drawBorderFrame(menu != null);
                popRegion();
            }
            // Without a menu only the frame is drawn.
            if (menu == null) {
                return;
            }
            if (compact && !TextView.hasNextPage() && !TextView.hasPreviousPage()) {
                Graphics graphics = screenGraphics;
                int top = rectY(bounds) + yOffset;
                drawTextBox(graphics, 36, top, 168, (int) bounds & 0xffff, TextView.currentText(), 0, 6, 3, true);
            } else {
                menu.draw(screenGraphics, 0, yOffset);
            }
            if (!hideArrows && TextView.hasNextPage()) {
                pushRegion(secondArrow, 0, yOffset);
                // With input handling on, the arrows use directions 2 and 8 instead of 4 and 1.
                if (handleInput) {
                    drawArrowSprite(2, false, false);
                } else {
                    drawArrowSprite(4, false, false);
                }
                popRegion();
            }
            if (!hideArrows && TextView.hasPreviousPage()) {
                pushRegion(firstArrow, 0, yOffset);
                if (handleInput) {
                    drawArrowSprite(8, false, false);
                } else {
                    drawArrowSprite(1, false, false);
                }
                popRegion();
            }
        }
        if (handleInput) {
            if (TextView.hasPreviousPage() && isLeftDown(false)) {
                menu.previousPage();
                clearHeldKeys();
                requestRedraw(true);
                // Returning here means one call never scrolls both ways.
                return;
            }
            if (TextView.hasNextPage() && isRightDown(false)) {
                menu.nextPage();
                clearHeldKeys();
                requestRedraw(true);
            }
        }
    }


    private static void drawFullPanelText() {
        drawTextView(6192724378386649L, 31525498040352777L, 31526339853942793L, false, false);
    }


    private static String helpPageText() {
        switch (aboutPage) {
            case 0:
                {
                    String version = jadProperty("MIDlet-Version");
                    // A missing attribute falls back to "Not available" so the formatted text
                    // never contains null.
                    if (version == null) {
                        version = "Not available";
                    }
                    String name = jadProperty("MIDlet-Name");
                    if (name == null) {
                        name = "Not available";
                    }
                    StringBuffer buffer = new StringBuffer(getText(3));
                    fillPlaceholder(buffer, 0, version);
                    fillPlaceholder(buffer, 1, name);
                    return buffer.toString();
                }
            default:
                // Later pages read consecutive strings, so aboutPage 1 uses string 48.
                return getText(48 + aboutPage - 1);
        }
    }


    private static String levelIntroText() {
        setTextBuffer(getText(164));
        // storyFlyingPart picks between two string ranges 12 apart, offset by storyLevel. storyFlyingPart true and storyLevel 2 give
        // strings 141 and 168.
        fillPlaceholder(textBuffer, 0, "" + getText((storyFlyingPart ? 139 : 151) + storyLevel));
        fillPlaceholder(textBuffer, 1, "" + getText((storyFlyingPart ? 166 : 178) + storyLevel));
        return textBuffer.toString();
    }


    private static void setListDescription(String text) {
        textViews[2].setText(text);
    }


    // The dialog view of the current screen, in the box its draw case frames: the full panel (the
    // cases that call drawFullPanelText() or drawDialogScreen(..., false)), the message box (86-88) or the small panel.
    private static TextView currentDialogView() {
        switch (currentScreen) {
            case 19:
            case 20:
            case 46:
            case 61:
            case 63:
            case 66:
            case 82:
            case 83:
                return textViews[0];
            default:
                return textViews[currentScreen >= 86 ? 3 : 1];
        }
    }


    // List area for the given layout; rectangles are packed as x, y, width, height in 16-bit fields.
    private static long listAreaBounds(int layout) {
        // Unknown layouts give 0, which packs a rectangle with every field zero.
        switch (layout) {
            case 0:
            case 1:
                return 12103647346950357L;
            case 2:
                return 6192805982765235L;
            case 3:
                return 6193106630475886L;
            default:
                return 0L;
        }
    }


    // Bounds of a single list item for the given layout.
    private static long listItemBounds(int layout) {
        switch (layout) {
            case 0:
            case 1:
                return 12103647346950174L;
            case 2:
                return 6192805982765081L;
            case 3:
                return 6193106630475801L;
            default:
                return 0L;
        }
    }


    // Height of a single list item for the given layout.
    private static int listItemHeight(int layout) {
        // The low 16 bits of a packed rectangle hold its height.
        return (int) listItemBounds(layout) & 0xffff;
    }


    // Draws a framed panel with a gradient at the bottom inside the given bounds.
    private static void drawGradientPanel(long bounds) {
        Graphics graphics = screenGraphics;
        pushRegion(bounds, 0, 0);
        fillRoundedArea(15191946);
        graphics.setColor(16777215);
        drawHLine(graphics, 1, 0, regionWidth - 2);
        // The packed top and left are made relative to the offsets regionY and regionX before the inset area
        // is opened.
        int top = ((int) (bounds >> 32) & 0xffff) - regionY;
        int left = ((int) (bounds >> 48) & 0xffff) - regionX;
        pushRegion(left + 1, top + 1, regionWidth - 2, regionHeight - 2);
        fillRoundedArea(16245638);
        for (int row = 0; row < 24; row++) {
            // The blend factor runs from 0 to 245 out of 256 over the bottom 24 rows; row 12 gives
            // 128.
            int color = blendColors(12818013, 16245638, (row << 8) / 24);
            graphics.setColor(color);
            drawHLine(graphics, 0, regionHeight - row, regionWidth);
        }
        // One close for the inset area and one for the panel bounds.
        popRegion();
        popRegion();
    }


    // Draws the menu list: picks the visible range around the selection, then draws arrows and items.
    private static void drawMenuListAt(int layout, int yOffset) {
        // Switching to another screen restarts the list from its first item.
        if (listScreen != currentScreen) {
            listFirstVisible = 0;
            listScreen = currentScreen;
        }
        int selected;
        // The new selection is compared with the stored one before lastMenuSelection is overwritten.
        if ((selected = selectedRow()) != lastMenuSelection) {
            listSelectionMoved = true;
        }
        lastMenuSelection = selected;
        int available = (int) listAreaBounds(layout) & 0xffff;
        int selectedIndex = selectedRow();
        int count = listRowCount();
        // After a selection change, a selection above the first visible item pulls the list start
        // up to it.
        if (listSelectionMoved && listFirstVisible > selectedIndex) {
            listFirstVisible = selectedIndex;
        }
        int used = 0;
        listVisibleCount = 0;
        for (int item = listFirstVisible; item < count; item++) {
            rowLabel(item);
            int itemHeight = listItemHeight(layout);
            // Once the selection has moved, items up to the selected one are kept even past the
            // available height, so the selection is never cut off. The loop below then drops items
            // from the top until the list fits.
            if (used + itemHeight > available && (!listSelectionMoved || item > selectedIndex)) {
                break;
            }
            used += itemHeight;
            listVisibleCount++;
        }
        // Trimming from the top keeps the selected item, which sits at the bottom after the loop
        // above, on screen.
        while (used > available) {
            rowLabel(listFirstVisible);
            used -= listItemHeight(layout);
            listFirstVisible++;
            listVisibleCount--;
        }
        // Grows up one item and then down one item per pass until neither side fits. This fills
        // space left by a short list or by a scroll to the end.
        boolean grown = true;
        while (used < available && grown) {
            grown = false;
            if (listFirstVisible > 0) {
                rowLabel(listFirstVisible - 1);
                int itemHeight = listItemHeight(layout);
                if (used + itemHeight <= available) {
                    used += itemHeight;
                    listFirstVisible--;
                    listVisibleCount++;
                    grown = true;
                }
            }
            if (listFirstVisible + listVisibleCount < count) {
                rowLabel(listFirstVisible + listVisibleCount);
                int itemHeight = listItemHeight(layout);
                if (used + itemHeight <= available) {
                    used += itemHeight;
                    listVisibleCount++;
                    grown = true;
                }
            }
        }
        // Layouts 0 and 1 centre the list by half of the leftover height. Other layouts ignore it
        // and use the area height modulo 25: an area 130 high gives 5 and a first offset of 2.
        int spare = available - used;
        int firstOffset;
        if (layout <= 1) {
            yOffset += spare / 2;
            firstOffset = 0;
        } else {
            spare = ((int) listAreaBounds(layout) & 0xffff) % 25;
            firstOffset = spare / 2;
        }
        long area;
        switch (layout) {
            case 0:
            case 1:
                area = 12103544267735303L;
                break;
            case 2:
                area = 2533506733179117L;
                break;
            case 3:
                area = 2533811675857062L;
                break;
            default:
                area = 0L;
                break;
        }
        pushRegion(area, 0, yOffset);
        if (layout > 1) {
            long panel;
            switch (layout) {
                case 2:
                    panel = 6192724378386649L;
                    break;
                case 3:
                    panel = 6193029321064594L;
                    break;
                default:
                    panel = 0L;
                    break;
            }
            drawGradientPanel(panel);
        }
        if (listFirstVisible > 0) {
            long arrow;
            switch (layout) {
                case 0:
                case 1:
                    arrow = 30399417745473559L;
                    break;
                case 2:
                    arrow = 30399529414623255L;
                    break;
                case 3:
                    arrow = 30399834357301271L;
                    break;
                default:
                    arrow = 0L;
                    break;
            }
            pushRegion(arrow, 0, 0);
            drawArrowButton(false, 1);
            popRegion();
        }
        if (listFirstVisible + listVisibleCount < listRowCount()) {
            long arrow;
            switch (layout) {
                case 0:
                case 1:
                    arrow = 30400448537624599L;
                    break;
                case 2:
                    arrow = 30400448537624599L;
                    break;
                case 3:
                    arrow = 30400448537624599L;
                    break;
                default:
                    arrow = 0L;
                    break;
            }
            // The down arrow moves up by the whole unused height so it follows the shortened list.
            if (layout <= 1) {
                int shift = -spare;
                // The packed rectangle is unpacked and rebuilt with only its top changed.
                arrow = packRect((int) (arrow >> 48) & 0xffff, ((int) (arrow >> 32) & 0xffff) + shift,
                        (int) (arrow >> 16) & 0xffff, (int) arrow & 0xffff);
            }
            pushRegion(arrow, 0, 0);
            drawArrowButton(false, 4);
            popRegion();
        }
        int last = listFirstVisible + listVisibleCount - 1;
        int itemTop = firstOffset;
        for (int item = listFirstVisible; item <= last; item++) {
            boolean isSelected = item == selectedRow();
            String label;
            // Items of kind 31 show freeContentLabel in place of their own label.
            if (rowItem(item) == 31) {
                label = freeContentLabel;
            } else {
                label = rowLabel(item);
            }
            int state;
            switch (currentScreen) {
                case 12:
                    state = isModeUnlocked(item) ? 2 : 1;
                    break;
                case 78:
                    state = isLevelOpen(gameMode, item) ? 2 : 1;
                    break;
                default:
                    // Kind 21 items become toggles: 0x10000000 marks an on/off row and bit 0 comes
                    // from channelLevels[1], which starts as 1. Cases 12 and 78 give 1 or 2 with no flag
                    // bits, so those rows draw as plain labels.
                    state = rowItem(item) == 21 ? 0x10000000 | channelLevels[1] : 0;
                    break;
            }
            long itemBounds = listItemBounds(layout);
            // The label equal to string 35 is replaced by gameLinkName whenever gameLinkName is set.
            if (label.equals(getText(35)) && gameLinkName != null) {
                label = gameLinkName;
            }
            pushRegion(itemBounds, 0, itemTop);
            if (layout <= 1) {
                long barBounds;
                switch (layout) {
                    case 0:
                    case 1:
                        barBounds = 12103655936884763L;
                        break;
                    default:
                        barBounds = 0L;
                        break;
                }
                pushRegion(barBounds, 0, 0);
                drawButtonBar(isSelected, true, false);
                popRegion();
            } else if (isSelected) {
                fillRegion(13835292);
            }
            long textBounds;
            switch (layout) {
                case 0:
                case 1:
                    textBounds = 13792522976231443L;
                    break;
                case 2:
                    textBounds = 13229688987189269L;
                    break;
                case 3:
                    textBounds = 13229989634899989L;
                    break;
                default:
                    textBounds = 0L;
                    break;
            }
            pushRegion(textBounds, 0, 0);
            int font = isSelected ? 1 : 0;
            int textWidth = textWidth(font, label);
            int textLeft = regionWidth / 2 - textWidth / 2;
            // The top four bits pick the row style. 0x20000000 shows a level from the low 12 bits,
            // 0x10000000 shows an on/off value from bit 0, and anything else is a plain label.
            if ((state & 0xf0000000) == 536870912) {
                int level = state & 0xfff;
                String value;
                if (level == 0) {
                    value = getText(224);
                } else {
                    // Level n uses string 2n - 1, so level 3 uses string 5. Level 0 shares its
                    // text with a toggle that is off.
                    value = getText(level * 4 / 2 - 1);
                }
                textBuffer.setLength(0);
                textBuffer.append(getText(222));
                fillPlaceholder(textBuffer, 0, label);
                fillPlaceholder(textBuffer, 1, value);
                drawText(font, textBuffer.toString(), regionWidth >> 1, regionHeight >> 1, 3);
            } else if ((state & 0xf0000000) == 268435456) {
                int on = state & 1;
                textBuffer.setLength(0);
                textBuffer.append(getText(222));
                String value = on == 0 ? getText(224) : getText(223);
                fillPlaceholder(textBuffer, 0, label);
                fillPlaceholder(textBuffer, 1, value);
                drawText(font, textBuffer.toString(), regionWidth >> 1, regionHeight >> 1, 3);
            } else {
                drawText(font, label, textLeft, regionHeight >> 1, 6);
            }
            // These two closes match the item and text areas opened in this pass. The popRegion() after
            // the loop closes the list area.
            popRegion();
            popRegion();
            rowLabel(item);
            itemTop += listItemHeight(layout);
        }
        popRegion();
    }


    // Draws the background for the given screen type.
    private static void drawScreenBackground(int screen, boolean force) {
        switch (screen) {
            case 0:
            case 4:
                {
                    // The border is 1/32 of the height and each fade 1/6, so height 320 gives 10
                    // and 53.
                    int border = regionHeight >> 5;
                    int fade = regionHeight / 6;
                    fillRegion(15189362);
                    Graphics graphics = screenGraphics;
                    graphics.setColor(16643025);
                    fillBox(screenGraphics, 0, border, regionWidth, regionHeight - (border << 1));
                    fillFullWidthGradient(15189362, 16643025, border, fade);
                    fillFullWidthGradient(16643025, 15189362, regionHeight - (fade + border), fade);
                    return;
                }
            case 1:
            case 2:
                {
                    Graphics graphics = screenGraphics;
                    fillBandGradient(graphics, 0, 0, regionWidth, regionHeight, 8243918, 16773054);
                    graphics.setColor(16777213);
                    fillEllipse(graphics, 120, 160, 72, 72);
                    drawSprite(graphics, 38, regionWidth / 2 + 29, regionHeight);
                    drawSprite(graphics, 34, 0, 0);
                    drawSprite(graphics, 37, regionWidth, 0, 0);
                    drawSprite(graphics, 35, 0, regionHeight, 0);
                    drawSprite(graphics, 36, regionWidth, regionHeight);
                    return;
                }
            case 3:
                // Screen 3 is repainted only when force is set or needsFullRedraw() returns true.
                if (!force && !needsFullRedraw()) {
                    break;
                }
                fillRegion(0);
                drawLevel(false);
                break;
            case 5:
                {
                    Graphics graphics = screenGraphics;
                    fillBandGradient(graphics, 0, 0, regionWidth, regionHeight, 8243918, 16773054);
                    graphics.setColor(16777213);
                    fillEllipse(graphics, 120, 160, 72, 72);
                    fillBandGradient(screenGraphics, 0, 59, 109, 261, 9197912, 16117154);
                    int firstValue = animFrame(0, walkerIdleFrames, (byte) 3, (byte) 3);
                    drawSprite(screenGraphics, 31, 104, 59, firstValue);
                    int secondValue = animFrame(1, otherWalkerIdleFrames, otherWalkerIdleSteps, (byte) 5);
                    drawSprite(screenGraphics, 32, 83, 59, secondValue);
                    int thirdValue = otherCharacterFrame();
                    drawSprite(screenGraphics, 19, 63, 59, thirdValue);
                    int fourthValue = characterFrame(-1);
                    drawSprite(screenGraphics, 18, 39, 59, fourthValue);
                    drawSprite(graphics, 38, regionWidth / 2 + 29, regionHeight);
                    drawSprite(graphics, 34, 0, 0);
                    drawSprite(graphics, 37, regionWidth, 0, 0);
                    drawSprite(graphics, 35, 0, regionHeight, 0);
                    drawSprite(graphics, 36, regionWidth, regionHeight);
                    return;
                }
            default:
                break;
        }
    }


    private static void drawScreenTitle(String title, int screen) {
        // A null or empty title draws nothing; screen 3 also draws a panel behind the title.
        if (title != null && title.length() != 0) {
            if (screen == 3) {
                drawGradientPanel(15728693L);
            }
            pushRegion(562954263855156L, 0, 0);
            drawTextBox(screenGraphics, 0, 0, regionWidth, regionHeight, title, 0, 0, 3, true);
            popRegion();
            return;
        }
    }


    // Draws a rounded frame with tiled border pieces and optional decorations.
    private static void drawBorderFrame(boolean decorated) {
        Graphics graphics = screenGraphics;
        graphics.setColor(16710621);
        int width = regionWidth - 4;
        int height = regionHeight - 4;
        graphics.fillRoundRect(2, 2, width, height, 6, 6);
        // Border tiles are 24 pixels. Edge tiles run from 24 up to the last multiple of 24 inside
        // the width, and the corner tile at width - 24 closes the rest, overlapping when needed.
        int columns = regionWidth / 24;
        int rows = regionHeight / 24;
        for (int column = 1; column < columns; column++) {
            drawSprite(graphics, 39, column * 24, 0, 0);
            drawSprite(graphics, 39, column * 24, regionHeight - 24, 2);
        }
        drawSprite(graphics, 39, 0, 0, 4);
        drawSprite(graphics, 39, regionWidth - 24, 0, 7);
        for (int row = 1; row < rows; row++) {
            drawSprite(graphics, 39, 0, row * 24, 1);
            drawSprite(graphics, 39, regionWidth - 24, row * 24, 3);
        }
        drawSprite(graphics, 39, 0, regionHeight - 24, 5);
        drawSprite(graphics, 39, regionWidth - 24, regionHeight - 24, 6);
        if (decorated) {
            // The decoration moves whenever currentScreen, helpTopic or aboutPage changes. The phase modulo 3 picks the
            // top-left corner (0), the top-right corner (1) or neither (2).
            int phase = currentScreen + helpTopic + aboutPage;
            int slot = phase % 3;
            if (slot == 0) {
                drawSprite(graphics, 40, 25, 25, (phase + 5) % 6);
            }
            if (slot == 1) {
                drawSprite(graphics, 40, regionWidth - 25, 25, phase % 6);
            }
            // The lower decoration appears only on areas taller than 96, three quarters of the way
            // down the remainder: height 320 gives y 264.
            if (regionHeight > 96 && phase % 3 == 0) {
                drawSprite(graphics, 40, regionWidth - 25, 96 + (regionHeight - 96) * 3 / 4, 6);
            }
        }
    }


    private static void drawListScreen(String title, int screen) {
        // hasSelectionChanged() must be checked before drawMenuListAt() runs, because drawMenuListAt() stores the current selection in lastMenuSelection
        // and the difference would be lost.
        if (needsFullRedraw() || hasSelectionChanged()) {
            drawScreenBackground(screen, false);
            drawMenuListAt(2, 0);
            drawScreenTitle(title, screen);
            drawSoftKeyButtons();
        }
    }


    private static void drawDialogScreen(String title, int screen, boolean compact) {
        if (needsFullRedraw()) {
            drawScreenBackground(screen, false);
            if (compact) {
                drawTextView(6192926241849443L, 31807157700657160L, 31807531362811912L, false, true);
            } else {
                drawFullPanelText();
            }
            drawScreenTitle(title, screen);
            drawSoftKeyButtons();
        }
    }


    private static void drawDescribedList(String text, int unused, boolean highlighted) {
        boolean redraw = needsFullRedraw() || hasSelectionChanged();
        if (redraw) {
            drawScreenBackground(2, false);
            if (highlighted) {
                drawMenuListAt(1, -28);
            } else {
                drawMenuListAt(3, -71);
            }
            drawScreenTitle(text, 2);
            drawSoftKeyButtons();
        }
        drawTextView(textViews[2], 6192720083419194L, 2533614093664281L, 61361884226191385L, 0, 160, true, false, false, redraw);
    }


    private static void drawMessageScreen(String text, int unused) {
        if (needsFullRedraw()) {
            drawScreenBackground(3, false);
            drawScreenTitle(text, 3);
            drawSoftKeyButtons();
        }
        drawTextView(10696963955294278L, 34059387010875401L, 34059644708913161L, true, false);
        drawSprite(screenGraphics, 27, 7, 248, messagePortraits[messageIndex]);
    }


    private static void drawZoomPanel(long bounds, boolean unused, int color) {
        if (needsFullRedraw()) {
            drawScreenBackground(3, true);
        }
        int scale = screenElapsed();
        long rect;
        // Above 300 the full rectangle is used. Below it, scale 150 on a width of 100 gives 50,
        // shifted right by 25 to stay centred.
        if (scale > 300) {
            rect = bounds;
        } else {
            // shrink the packed rectangle around its centre by scale / 300
            int x = (int) (bounds >> 48) & 0xffff;
            int y = rectY(bounds);
            int width = rectWidth(bounds);
            int height = (int) bounds & 0xffff;
            int scaledWidth = width * scale / 300;
            int scaledHeight = height * scale / 300;
            rect = packRect(x + (width - scaledWidth) / 2, y + (height - scaledHeight) / 2, scaledWidth, scaledHeight);
        }
        pushRegion(rect, 0, 0);
        fillRegion(color);
        screenGraphics.setColor(15191946);
        drawHLine(screenGraphics, 0, 0, regionWidth);
        drawHLine(screenGraphics, 0, regionHeight, regionWidth);
        drawVLine(screenGraphics, 0, 0, regionHeight);
        drawVLine(screenGraphics, regionWidth, 0, regionHeight);
        popRegion();
    }


    private static void drawLoadingScreen(String title, String message, int background) {
        if (needsFullRedraw()) {
            drawScreenBackground(background, false);
            if (title != null) {
                drawScreenTitle(title, 2);
            }
        }
        int progress = loadProgress[1];
        int total = loadProgress[0];
        // A zero total is drawn as 1 of 1, a full bar, which avoids dividing by zero.
        if (total == 0) {
            progress = 1;
            total = 1;
        }
        if (message != null) {
            pushRegion(6193102335508502L, 0, 0);
            drawCenteredText(0, message, 3);
            popRegion();
        }
        pushRegion(6193222594592780L, 0, 0);
        // Bars are regionWidth/25 wide but spaced regionWidth/24 apart, which leaves a gap between them.
        int barWidth = regionWidth / 25;
        int step = regionWidth / 24;
        int barHeight = regionHeight - 2;
        // Centres the 24 steps. For example, regionWidth = 176 gives a step of 7, a used width of 168 and a
        // left margin of 4.
        int left = regionWidth - step * 24 >> 1;
        int current;
        // With 24 bars the last one lights only when progress equals total. For example, 23 of 24
        // gives 23, which is pulled back to 22.
        if ((current = progress * 24 / total) == 23 && progress < total) {
            current--;
        }
        // The parity of frameCount toggles the colour of the current bar on alternate frames.
        boolean blink = (frameCount & 1) == 1;
        for (int bar = 0; bar < 24; bar++) {
            int fillColor = bar <= current ? current == bar ? blink ? 15543854 : 16750487 : 15543854 : 4526353;
            screenGraphics.setColor(fillColor);
            fillBox(screenGraphics, left + bar * step, 0, barWidth, barHeight);
            int edgeColor;
            if (bar <= current) {
                if (current != bar) {
                    edgeColor = 10443520;
                } else if (!blink) {
                    edgeColor = 15543854;
                } else {
                    edgeColor = 10443520;
                }
            } else {
                edgeColor = 10443520;
            }
            screenGraphics.setColor(edgeColor);
            fillBox(screenGraphics, left + bar * step, barHeight, barWidth, 2);
        }
        popRegion();
    }


    private static void drawDialogById(int textId, int value) {
        drawDialogScreen(getText(textId), value, true);
    }


    private static void readGameLink() {
        String enabled;
        if ((enabled = jadProperty("GameLinkEnabled")) != null && "TRUE".equals(enabled)) {
            gameLinkEnabled = true;
            String locale = languageCode;
            // The keys are suffixed with the locale in languageCode. Both stay unset unless GameLinkEnabled
            // is exactly "TRUE".
            gameLinkUrl = jadProperty(new StringBuffer().append("GameUrl-").append(locale).toString());
            gameLinkName = jadProperty(new StringBuffer().append("GameLinkName-").append(locale).toString());
        }
    }


    private static void readFreeContentLink() {
        if ("TRUE".equals(jadProperty("FreeContentLink-Enabled"))) {
            freeContentEnabled = true;
        }
        // textBuffer is a shared buffer, so it is cleared before the key is built.
        textBuffer.setLength(0);
        textBuffer.append("FreeContentLink-MenuItem-");
        textBuffer.append(languageCode);
        freeContentUrl = jadProperty(new StringBuffer().append("FreeContentLink-Url-").append(languageCode).toString());
        freeContentLabel = jadProperty(textBuffer.toString());
    }


    private static void drawLoadingScreen() {
        drawLoadingScreen(null, getText(76), 4);
    }


    private static boolean drawSplash(int unused, int elapsed, boolean plainBackground) {
        if (needsFullRedraw()) {
            pushRegion(15728960L, 0, 0);
            if (plainBackground) {
                fillRegion(16777215);
            } else {
                drawScreenBackground(4, false);
            }
            screenGraphics.drawImage(splashImage, regionWidth / 2, regionHeight / 2, 3);
            drawSoftKeyButtons();
            popRegion();
        }
        // The image stays up until elapsed reaches 2000 and is redrawn only when needsFullRedraw() asks for
        // it.
        if (elapsed >= 2000) {
            return true;
        }
        return false;
    }


    // runs the next pending loading step from pendingLoadSteps; true once nothing is left
    private boolean runLoadStep() {
        int bit = 0;
        while (bit < 32) {
            int mask = 1 << bit;
            boolean pending = (pendingLoadSteps & mask) != 0;
            if (pending) {
                pendingLoadSteps &= ~mask;
                loadProgress[1]++;
            }
            if (!pending) {
                bit++;
                continue;
            }
            // Only the lowest pending bit is handled per call. It is cleared and counted in loadProgress[1]
            // first, and the break after the switch ends the loop, so each call advances the
            // loading bar by one step.
            switch (mask) {
                case 1:
                    saveRecord("gd");
                    break;
                case 2:
                    loadRecord("gd");
                    break;
                case 8:
                    {
                        flyingPart = true;
                        flyingPart = gameMode == 0 && storyFlyingPart;
                        // levelIndex is currentLevel*2 plus one for flyingPart. For example, currentLevel = 3 with flyingPart set
                        // gives 7, loading "/levels3" with entry 1.
                        int levelIndex = (currentLevel << 1) + (flyingPart ? 1 : 0);
                        int file = levelIndex / 2;
                        readResourceEntry(new StringBuffer().append("/levels").append(file).toString(), levelIndex - (file << 1), false);
                        break;
                    }
                case 16:
                    parseLevel();
                    break;
                case 32:
                    for (int row = 0; row < mapHeight; row++) {
                        for (int col = 0; col < mapWidth; col++) {
                            byte tile;
                            if ((tile = tileMap[row * mapWidth + col]) >= 32 && tile <= 43) {
                                byte left = col > 0 ? tileMap[row * mapWidth + col - 1] : (byte) -1;
                                byte right = col < mapWidth - 1 ? tileMap[row * mapWidth + col + 1] : (byte) -1;
                                byte up = row > 0 ? tileMap[(row - 1) * mapWidth + col] : (byte) -1;
                                byte down = row < mapHeight - 1 ? tileMap[(row + 1) * mapWidth + col] : (byte) -1;
                                byte upRight = row > 0 && col < mapWidth - 1 ? tileMap[(row - 1) * mapWidth + col + 1] : (byte) -1;
                                byte upLeft = row > 0 && col > 0 ? tileMap[(row - 1) * mapWidth + col - 1] : (byte) -1;
                                byte downRight = row < mapHeight - 1 && col < mapWidth - 1 ? tileMap[(row + 1) * mapWidth + col + 1] : (byte) -1;
                                byte downLeft = row < mapHeight - 1 && col > 0 ? tileMap[(row + 1) * mapWidth + col - 1] : (byte) -1;
                                byte neighbour = 0;
                                switch (tile - 32 + 1) {
                                    case 1:
                                        neighbour = down;
                                        break;
                                    case 2:
                                        neighbour = left;
                                        break;
                                    case 3:
                                        neighbour = downLeft;
                                        break;
                                    case 4:
                                        neighbour = up;
                                        break;
                                    case 6:
                                        neighbour = upLeft;
                                        break;
                                    case 8:
                                        neighbour = right;
                                        break;
                                    case 9:
                                        neighbour = downRight;
                                        break;
                                    case 12:
                                        neighbour = upRight;
                                        break;
                                    default:
                                        break;
                                }
                                // Neighbours outside the map read as -1 and always trigger the
                                // remap to 91..102. Offsets with no direction keep neighbour 0, so
                                // those tiles are always remapped. Already remapped neighbours in
                                // 91..102 count as matching, because the scan rewrites the map in
                                // place.
                                if (neighbour != tile && (neighbour < 91 || neighbour > 102)) {
                                    tileMap[row * mapWidth + col] = (byte) (91 + (tileMap[row * mapWidth + col] - 32));
                                }
                            }
                        }
                    }
                    levelWon = false;
                    flightPower = 1600;
                    // hardMode is forced off when gameMode is 1, and liftUnits becomes 2 when hardMode is set, otherwise
                    // 3.
                    if (gameMode == 1) {
                        hardMode = false;
                    } else {
                        hardMode = storyHard;
                    }
                    liftUnits = hardMode ? 2 : 3;
                    lastPopTime = 0;
                    facingRight = true;
                    if (hintColumns == null) {
                        hintColumns = new int[4];
                        hintTiles = new int[4];
                    }
                    for (int k = 0; k < 4; k++) {
                        hintColumns[k] = -1;
                    }
                    hintIndex = -1;
                    if (solidSpans == null) {
                        // solidSpans is allocated once and zeroed on every load.
                        solidSpans = new int[1020][8];
                    }
                    for (int k = 0; k < 1020; k++) {
                        for (int m = 0; m < 8; m++) {
                            solidSpans[k][m] = 0;
                        }
                    }
                    // subColumnCount counts sub-columns at six per tile. maxSubColumn and maxSubRow scale the map size by 24*6.
                    subColumnCount = mapWidth * 6;
                    maxSubColumn = mapWidth * 24 * 6;
                    maxSubRow = mapHeight * 24 * 6;
                    levelTick = 0;
                    worldHeight = pixelsToFixed(mapHeight * 24);
                    worldWidth = pixelsToFixed(mapWidth * 24);
                    // The first 30 entries of objectTypes are reset to -1.
                    for (int k = 0; k < 30; k++) {
                        objectTypes[k] = -1;
                    }
                    freeObjectHint = 0;
                    objectCount = 0;
                    windParticleCount = 0;
                    firstNearObject = 0;
                    enemyCount = 0;
                    resetScoreAndTime();
                    for (int k = 0; k < 12; k++) {
                        bodyMass[k] = 0;
                    }
                    for (int k = 0; k < 6; k++) {
                        linkRestLength[k] = 0;
                    }
                    for (int col = 0; col < mapWidth; col++) {
                        for (int row = 0; row < mapHeight; row++) {
                            byte tile;
                            if ((tile = tileMap[row * mapWidth + col]) >= 30) {
                                // Positions are tile centres at 49152 per tile. For example, col 2
                                // gives 2*49152 + 24576 = 122880.
                                int x = col * 49152 + 24576;
                                int y = row * 49152 + 24576;
                                switch (tile) {
                                    case 30:
                                        {
                                            int spawnX = col * 49152 + 24576;
                                            // Spawns four tiles (196608) above the marker.
                                            int spawnY = row * 49152 - 196608;
                                            pullTick = 1000;
                                            if (!flyingPart) {
                                                ropeLength = 212992;
                                                initBody(0, 2375680, 24576, spawnX, spawnY, 49152);
                                                initBody(1, 491520, 28672, spawnX, spawnY, -634880);
                                                initBody(2, 2457600, 16384, spawnX, spawnY + 98304, 57344);
                                                initBody(3, 2457600, 16384, spawnX + 24576, spawnY + 98304, 57344);
                                                initBody(4, 327680, 8192, spawnX, spawnY + 81920, 49152);
                                                initBody(5, 327680, 8192, spawnX, spawnY + 81920, 49152);
                                                initBody(6, 327680, 8192, spawnX, spawnY + 49152, 49152);
                                                initLink(0, 24576, 12288, 0, 6, 2048, -8192, 0, 0);
                                                initLink(1, 73728, 12288, 6, 1, 0, 0, 0, -12288);
                                                int segment = ropeLength / 6;
                                                initLink(2, segment, 8192, 4, 5, 0, 0, 0, 0);
                                                initLink(3, segment, 8192, 5, 0, 0, 0, -2048, 16384);
                                                initLink(5, segment + 2048, 8192, 3, 4, 0, 0, 0, 0);
                                                initLink(4, segment + 2048, 8192, 2, 4, 0, 0, 0, 0);
                                            } else {
                                                ropeLength = 122880;
                                                initBody(0, 12451840, 32768, spawnX, spawnY + 131072, 49152);
                                                initBody(1, 389120, 28672, spawnX, spawnY, -819200);
                                                initLink(0, 98304, 12288, 0, 1, 2048, -8192, 0, 0);
                                            }
                                            U_3 = false;
                                            V_3 = false;
                                            if (!flyingPart) {
                                                if (currentLevel != 0) {
                                                    spawnObject((byte) 0, x - 49152, y + 24576, 0, 0, 0, 0, 0);
                                                    continue;
                                                }
                                                spawnObject((byte) 1, x - 49152, y + 24576, 0, 0, 0, 0, 0);
                                            }
                                            continue;
                                        }
                                    case 31:
                                        {
                                            goalX = x;
                                            goalY = y;
                                            U_3 = false;
                                            V_3 = false;
                                            if (!flyingPart) {
                                                if (currentLevel != 0) {
                                                    spawnObject((byte) 1, x, y + 24576, 0, 0, 0, 0, 0);
                                                } else if (currentLevel == 0) {
                                                    spawnObject((byte) 0, x, y + 24576, 0, 0, 0, 0, 0);
                                                }
                                            } else if (currentLevel != 0) {
                                                spawnObject((byte) 0, x, y + 24576, 0, 0, 0, 0, 0);
                                            }
                                            goalCol = col;
                                            goalRow = row;
                                            continue;
                                        }
                                    case 65:
                                        if (gameMode == 1) {
                                            spawnObject((byte) 4, x, y + 24576, 0, 0, 0, 0, 0);
                                            tileMap[row * mapWidth + col] = 0;
                                        }
                                        continue;
                                    case 66:
                                        break;
                                    case 67:
                                    case 68:
                                    case 69:
                                        {
                                            // At most five of these tiles become objects, in slots
                                            // 7 to 11. Any extra ones are still cleared from the
                                            // map.
                                            if (enemyCount < 5) {
                                                initBody(7 + enemyCount, 4915200, 20480, x, y, 49152);
                                                enemyCount++;
                                            }
                                            tileMap[row * mapWidth + col] = 0;
                                            continue;
                                        }
                                    case 70:
                                    case 71:
                                    case 72:
                                    case 73:
                                    case 74:
                                    case 75:
                                    case 76:
                                    case 77:
                                    case 78:
                                    case 79:
                                    case 80:
                                    case 81:
                                    case 82:
                                    case 83:
                                    case 84:
                                    case 85:
                                        if (gameMode == 0 && !hardMode) {
                                            spawnObject((byte) 3, x, y, 0, 0, 0, 0, 0);
                                            // hintColumns and hintTiles hold four entries, so a level reaching
                                            // this branch can carry at most four of these tiles.
                                            hintIndex++;
                                            hintColumns[hintIndex] = col;
                                            hintTiles[hintIndex] = tile;
                                        }
                                        continue;
                                    case 90:
                                        if (hardMode) {
                                            tileMap[row * mapWidth + col] = 0;
                                            continue;
                                        }
                                        break;
                                    default:
                                        continue;
                                }
                                // tiles 66 and 90 fall through to here
                                if (!hardMode || flyingPart) {
                                    spawnObject((byte) 2, x, y + 24576, 0, 0, 0, 0, 0);
                                }
                                tileMap[row * mapWidth + col] = 0;
                            }
                        }
                    }
                    // hintIndex goes back to -1 once the scan has used it to fill hintColumns.
                    hintIndex = -1;
                    // Per-object state for the enemyCount objects starts at index 4.
                    for (int k = 0; k < enemyCount; k++) {
                        animState[k + 4] = 1;
                        animStep[k + 4] = 0;
                        animStartTick[k + 4] = levelTick;
                    }
                    enemyRecoilTick = null;
                    // These arrays are rebuilt at exactly enemyCount entries on every load.
                    enemyRecoilTick = new int[enemyCount];
                    for (int k = 0; k < enemyRecoilTick.length; k++) {
                        enemyRecoilTick[k] = -15;
                    }
                    enemyJumped = null;
                    enemyJumped = new boolean[enemyCount];
                    for (int k = 0; k < enemyJumped.length; k++) {
                        enemyJumped[k] = false;
                    }
                    e_7 = null;
                    e_7 = new boolean[enemyCount];
                    for (int k = 0; k < e_7.length; k++) {
                        e_7[k] = false;
                    }
                    enemySeen = null;
                    enemySeen = new boolean[enemyCount];
                    for (int k = 0; k < enemySeen.length; k++) {
                        enemySeen[k] = false;
                    }
                    enemyJumpTick = levelTick;
                    messagePending = false;
                    messageTime = 0;
                    messageIndex = 0;
                    messageCount = 0;
                    if (messageTextIds == null) {
                        messageTextIds = new int[5];
                        messagePortraits = new byte[5];
                    }
                    resetAnimations();
                    Q_3 = false;
                    initCamera();
                    // build the solid spans for every sub-column of the map
                    for (int subColumn = 0; subColumn < subColumnCount; subColumn++) {
                        int spanStart = -1;
                        int count = 0;
                        int col = subColumn / 6;
                        for (int row = 0; row < mapHeight; row++) {
                            int tile;
                            if ((tile = tileMap[row * mapWidth + col]) >= 57 && tile <= 60) {
                                // Tiles 57 to 60 map to 25, 18, 11 and 4, and tiles 61 to 64 map
                                // to 24, 17, 10 and 3, so they share the shapes of those tiles.
                                tile = 25 - (tile - 57) * 7;
                            }
                            if (tile >= 61 && tile <= 64) {
                                tile = 24 - (tile - 61) * 7;
                            }
                            // Tiles 1 to 29 are solid. Each span packs its start in the high 16
                            // bits and its end in the low 16, in sixths of a tile.
                            if (tile > 0 && tile < 30) {
                                if (spanStart == -1) {
                                    int bottom = (row + 1) * 6;
                                    int offset = subColumn % 6;
                                    // Tile 1 fills the whole cell. Other tiles start at the height
                                    // slopeHeights gives for this sub-column, and a height of zero opens no
                                    // span.
                                    if ((spanStart = tile <= 1 ? bottom - 6 : bottom - slopeHeights[(tile - 2) * 6 + offset]) == bottom) {
                                        spanStart = -1;
                                    }
                                } else if (tile > 1) {
                                    int bottom = (row + 1) * 6;
                                    int offset = subColumn % 6;
                                    int spanEnd;
                                    // Below an open span, shaped tiles above 8 close it at their
                                    // surface, read from slopeHeights with the offset mirrored (5 -
                                    // offset).
                                    if ((spanEnd = tile > 8 && tile <= 15 ? bottom - (6 - slopeHeights[(tile + 14 - 2) * 6 + (5 - offset)])
                                            : tile > 15 ? bottom - (6 - slopeHeights[(tile - 14 - 2) * 6 + (5 - offset)]) : bottom) != bottom) {
                                        count = addColumnSpan(subColumn, count, spanStart << 16 | spanEnd);
                                        spanStart = -1;
                                    }
                                }
                            } else if (spanStart != -1) {
                                // An empty cell closes the span at the top of its row.
                                count = addColumnSpan(subColumn, count, spanStart << 16 | row * 6);
                                spanStart = -1;
                            }
                        }
                        if (spanStart != -1) {
                            // A span still open at the bottom of the map ends at mapHeight*6.
                            count = addColumnSpan(subColumn, count, spanStart << 16 | mapHeight * 6);
                        }
                        // A trailing 0 marks the end of this sub-column's list.
                        addColumnSpan(subColumn, count, 0);
                    }
                    if (gameMode == 1) {
                        challengeTarget = (byte) tableCell(10, currentLevel, 0);
                        challengeHudText[0] = digitChars[10];
                        challengeHudText[1] = digitChars[0];
                        challengeHudText[2] = digitChars[0];
                        challengeHudText[3] = digitChars[11];
                        // The two-digit split holds only for challengeTarget from 0 to 99.
                        challengeHudText[4] = digitChars[challengeTarget / 10];
                        challengeHudText[5] = digitChars[challengeTarget % 10];
                        challengeHudText[6] = digitChars[0];
                        challengeHudText[7] = digitChars[0];
                        itemsCollected = 0;
                    }
                    redrawAllCells = true;
                    break;
                case 64:
                    resetProgress();
                    saveRecord("gd");
                    break;
                case 128:
                    this.chooseLanguage(chosenLanguage);
                    readFreeContentLink();
                    readGameLink();
                    break;
                default:
                    break;
            }
            break;
        }
        if (pendingLoadSteps == 0) {
            return true;
        }
        return false;
    }


    private static boolean requestLoadSteps(int id, int value) {
        requestedLoadSteps = value;
        // On success the pending value requestedLoadSteps is cleared and pendingItem returns to 60.
        if (requestLoad(id, (int[]) null)) {
            requestedLoadSteps = 0;
            pendingItem = 60;
            a_2 = false;
            return true;
        }
        return false;
    }


    private static int partLoadSet() {
        if (storyFlyingPart && gameMode == 0) {
            return 256;
        }
        return 512;
    }


    private static final int levelLoadSet() {
        loadedLevel = currentLevel;
        return 131072 << loadedLevel;
    }


    public void VSERV_BCI_orgApp_Start_000() {}


    // The job of the thread's slot: 0 the frame loop, 3 the loader; the others have none.
    public void run() {
        Thread current = Thread.currentThread();
        int slot = 0;
        synchronized (appLock) {
            while (slot < 4 && threadSlots[slot] != current) {
                slot++;
            }
        }
        try {
            if (slot == 0) {
                // paint does each frame's work, so a frame is asked for every 60 ms until stopThread(0)
                while (true) {
                    synchronized (appLock) {
                        if (threadSlots[0] != current) {
                            break;
                        }
                    }
                    gameCanvas.repaint();
                    Thread.sleep(60L);
                }
            } else if (slot == 3) {
                runLoader();
            }
        } catch (InterruptedException e) {
        } finally {
            // advanceTables sees the slot free again
            synchronized (appLock) {
                if (threadSlots[slot] == current) {
                    threadSlots[slot] = null;
                }
            }
        }
    }


    protected void startApp() {
        // startApp runs again after every resume, so this table is rebuilt and showAtStart is
        // called each time.
        Hashtable vservAdConfigTable = new Hashtable();
        vservAdConfigTable.put("showAt", "both");
        vservAdConfigTable.put("appId_start", "YOUR_APP_ID");
        vservAdConfigTable.put("categoryId", "23");
        vservAdConfigTable.put("viewMandatory_start", "true");
        new VSERV_BCI_CLASS_000(this, vservAdConfigTable).showAtStart();
    }
}
