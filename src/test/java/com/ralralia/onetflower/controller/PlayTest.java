/*
 * Checks the game through taps on the launched app, then reads Play's package fields and, through
 * Robolectric's getField, its private ones. Each test gets a new game with the start dialog open.
 * Helpers turn board cells into screen points, and several tests set up the board by writing types
 * directly. findPath and clear only look at which cells are empty, and rendering never reads
 * types.
 */
package com.ralralia.onetflower.controller;

import static com.ralralia.onetflower.DeviceRunner.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.graphics.Texture;
import com.ralralia.onetflower.AnimalConnect;
import com.ralralia.onetflower.DeviceRunner;
import com.ralralia.onetflower.ads.Interstitial;
import com.ralralia.onetflower.model.Line;
import com.ralralia.onetflower.view.Gem;
import com.ralralia.onetflower.view.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The game as its users start it: AndroidLauncher on the device stand-in, taps in screen points.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private Play play;

    @Before
    public void start() {
        // The bomb lists are static and keep points from earlier tests, so they are emptied for
        // the size check below.
        Play.bombX.clear();
        Play.bombY.clear();
        play = (Play) game().getScreen();
    }

    private static AnimalConnect game() {
        return (AnimalConnect) DeviceRunner.start().getApplicationListener();
    }

    private void closeStartDialog() {
        tap(640, 477);
    }

    private void tapCell(int r, int c) {
        // Screen y runs down from the top of the 800-high view. Cell (0, 0): x = 190 + 45 = 235,
        // camera y = 80 + 5.5 * 90 = 575, screen y 225. handler maps this back to row 6 - 1 -
        // floor(495 / 90) = 0 and column floor(45 / 90) = 0.
        tap(Play.LEFT + (c + 0.5f) * Play.CELL, 800 - (Play.BOTTOM + (Play.ROWS - 0.5f - r) * Play.CELL));
    }

    private void linkAPair() {
        // The first and last pairs of the path are the end tiles: the first tap selects one, the
        // second links to it.
        int[] pair = play.findPair();
        tapCell(pair[0], pair[1]);
        tapCell(pair[pair.length - 2], pair[pair.length - 1]);
    }

    private void takeBoost(int bonus) {
        // Sets the bonus itself instead of drawing one. The tap that follows gives choice 1, as
        // the time check after takeBoost(1) shows.
        play.offerBoost(bonus);
        tap(640, 546);
    }

    /**
     * Leaves two tiles of type 0 beside each other, and takes the level's end dialog's choice.
     */
    private void winTheLevel() {
        // cleared() only reads types, so one link between the two tiles left empties the board and
        // opens a winning Complete.
        for (int[] row : play.types)
            Arrays.fill(row, -1);
        play.types[0][0] = play.types[0][1] = 0;
        linkAPair();
    }

    @Test
    public void startDialogLeadsThroughTheHelpPagesBackToStart() {
        // Help, next and back share this point; start answers on page 0 alone.
        for (int page = 1; page <= 5; page++) {
            tap(640, 620);
            tap(640, 477);
            assertNotNull(play.instructions);
        }
        tap(640, 620);
        // This same pair of taps left the dialog open five times before, so what it answers
        // depends on the page reached.
        tap(640, 477);
        assertNull(play.instructions);
    }

    @Test
    public void aLinkablePairTappedIsLinkedHiddenAndScoredAndTheHeaderFollows() {
        DeviceRunner.waitSeconds(2);
        // render passes dt 0 while the start dialog is open, so the clock hasn't moved.
        assertEquals(300f, play.time, 0);
        closeStartDialog();
        int[] pair = play.findPair();
        int n = pair.length;
        tapCell(pair[0], pair[1]);
        tapCell(pair[n - 2], pair[n - 1]);

        assertEquals(-1, play.types[pair[0]][pair[1]]);
        assertEquals(-1, play.types[pair[n - 2]][pair[n - 1]]);
        assertFalse(play.gems[pair[0]][pair[1]].isVisible());
        assertFalse(play.gems[pair[n - 2]][pair[n - 1]].isVisible());
        assertEquals(10, play.score);
        assertNotNull(((Line[]) getField(play, "path"))[0]);
        // link visits only the first and last corner, so each link adds one bomb point per end
        // tile.
        assertEquals(2, Play.bombX.size());

        Header header = getField(play, "header");
        // handler runs before header.update in the same render, so the header already holds the
        // new score.
        assertEquals(10, (int) getField(header, "score"));
        assertEquals(play.time, (float) getField(header, "time"), 0);
        assertEquals(3, (int) getField(header, "hint"));

        // A second screen shares the bomb's atlas.
        int textures = Texture.getNumManagedTextures();
        new Play(getField(play, "game"));
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void aHintShowsALinkablePairsPathWhenTheCooldownIsLoaded() {
        closeStartDialog();
        // The later test finds 6 s left after 4 s, so 10.1 s gets past the full cooldown.
        DeviceRunner.waitSeconds(10.1f);
        int[] pair = play.findPair();
        tap(65, 65);

        assertEquals(2, play.hints);
        Line first = ((Line[]) getField(play, "path"))[0];
        assertEquals(Play.LEFT + (pair[1] + 0.5f) * Play.CELL, first.p1.x, 0);
        // A hint only draws the path and links nothing, so the same pair is still the first one
        // found.
        assertArrayEquals(pair, play.findPair());
        assertFalse(((Header) getField(play, "header")).isCoolDowned());
    }

    @Test
    public void aTileOfAnotherTypeTakesTheSelectionAndTheSelectedTileDropsIt() {
        closeStartDialog();
        // With types 1 and 2 the tiles can't link, so the second tap moves the selection.
        play.types[2][2] = 1;
        play.types[2][3] = 2;
        tapCell(2, 2);
        tapCell(2, 3);
        assertEquals(1, play.types[2][2]);
        assertEquals(2 * Play.COLS + 3, play.selected);
        assertEquals(0, play.score);
        tapCell(2, 3);
        assertEquals(-1, play.selected);
    }

    /**
     * Tiles of type 0 at (r1, c1) and (r2, c2) on a board full of other tiles but for the given
     * empty cells.
     */
    private int[] path(int r1, int c1, int r2, int c2, int... empty) {
        // Type 19 fills every cell that isn't named, so each such cell blocks the path.
        for (int[] row : play.types)
            Arrays.fill(row, 19);
        for (int i = 0; i < empty.length; i += 2)
            play.types[empty[i]][empty[i + 1]] = -1;
        play.types[r1][c1] = play.types[r2][c2] = 0;
        return play.findPath(r1, c1, r2, c2);
    }

    @Test
    public void tilesLinkWithinThreeLinesAroundTheBoardToo() {
        assertArrayEquals(new int[]{2, 2, 2, 5}, path(2, 2, 2, 5, 2, 3, 2, 4));
        assertArrayEquals(new int[]{1, 1, 1, 4, 3, 4}, path(1, 1, 3, 4, 1, 2, 1, 3, 1, 4, 2, 4));
        assertArrayEquals(new int[]{1, 1, 1, 2, 3, 2, 3, 4}, path(1, 1, 3, 4, 1, 2, 2, 2, 3, 2, 3, 3));
        // Every route on the board is blocked, so the row loop takes r = -1: both cells above the
        // tiles lie outside the board, and so does the line between them.
        assertArrayEquals(new int[]{0, 2, -1, 2, -1, 7, 0, 7}, path(0, 2, 0, 7));
        // Linking these tiles needs three corners, 2,2 to 2,3 to 3,3 to 3,4 to 4,4, which is one
        // more than findPath allows.
        assertNull(path(2, 2, 4, 4, 2, 3, 3, 3, 3, 4));
    }

    @Test
    public void theHintDialogTellsTheTimeUntilTheCooldownIsLoadedOrThatNoneAreLeft() {
        closeStartDialog();
        DeviceRunner.waitSeconds(4);
        tap(65, 65);
        assertEquals(6f, (float) getField(play.hintDialog, "time"), 0.2f);
        assertFalse(getField(play.hintDialog, "over"));
        float time = play.time;
        // The hint dialog freezes the clock as well.
        DeviceRunner.waitSeconds(2);
        assertEquals(time, play.time, 0);
        tap(642, 543);
        assertNull(play.hintDialog);

        DeviceRunner.waitSeconds(6.1f);
        // The cooldown is loaded by now, yet hint() also needs hints > 0, so the dialog opens with
        // over set.
        play.hints = 0;
        tap(65, 65);
        assertTrue(getField(play.hintDialog, "over"));
        tap(912, 188);
        assertNull(play.hintDialog);
    }

    @Test
    public void eachFifthLinkOffersABoostThatGivesWhatItSaysOrNothingWhenClosed() {
        closeStartDialog();
        for (int i = 0; i < 5; i++)
            linkAPair();
        // The fifth link makes links 5, and 5 % 5 is 0.
        assertNotNull(play.boost);
        float time = play.time;
        // A choice other than 1 closes the dialog without giving anything.
        tap(912, 223);
        assertNull(play.boost);
        assertEquals(50, play.score);
        assertEquals(3, play.hints);
        assertEquals(time, play.time, 0.2f);

        takeBoost(1);
        assertEquals(time + 30, play.time, 0.3f);
        takeBoost(2);
        assertEquals(150, play.score);
        takeBoost(3);
        assertEquals(4, play.hints);
        takeBoost(4);
        assertEquals(160, play.score);
        // Boost 4 links a pair for 10 more points; links becomes 6, so no new boost is offered.
        assertEquals(6, play.links);

        // Re-arranging a row or column leaves the others as they are.
        int[][] board = board();
        takeBoost(5);
        for (int r = 0; r < Play.ROWS; r++)
            for (int c = 0; c < Play.COLS; c++)
                if (play.rowOrCol ? r != play.order : c != play.order)
                    assertEquals(board[r][c], play.types[r][c]);
    }

    private int[][] board() {
        // Rows are cloned because rearrange writes into the same arrays.
        int[][] board = new int[Play.ROWS][];
        for (int r = 0; r < Play.ROWS; r++)
            board[r] = play.types[r].clone();
        return board;
    }

    @Test
    public void theBoardShufflesEveryThirtySecondsUntilTheBoostStopsIt() {
        closeStartDialog();
        int[][] board = board();
        DeviceRunner.waitSeconds(29);
        assertArrayEquals(board, play.types);
        DeviceRunner.waitSeconds(1.1f);
        // The full board is shuffled at 30 s.
        assertFalse(Arrays.deepEquals(board, play.types));

        takeBoost(8);
        board = board();
        DeviceRunner.waitSeconds(31);
        assertArrayEquals(board, play.types);
    }

    @Test
    public void aGemBoostPaysByItsColourAndShowsItsGemInANewGallery() {
        closeStartDialog();
        play.score = 100;
        takeBoost(17);
        // Bonus 17: (17 - 10) / 5 = 1, times 2. Bonus 29: 19 / 5 = 3, times 3, so 200 becomes 600.
        assertEquals(200, play.score);
        takeBoost(29);
        assertEquals(600, play.score);

        // Screen (1170, 60) is camera (1170, 740), inside btgallery's 1080 to 1260 by 700 to 780.
        tap(1170, 60);
        Gem[][] gems = getField(play.gallery, "gems");
        // Gems 7 and 19 sit at [1][2] and [3][4], five to a row.
        assertFalse(gems[1][2].isHidden());
        assertFalse(gems[3][4].isHidden());
        assertTrue(gems[0][0].isHidden());
        tap(895, 176);
        assertFalse(play.gallery.isVisible());
    }

    @Test
    public void aClearedBoardWinsWithItsStarsAndShowsTheAdOnce() {
        closeStartDialog();
        int shown = Interstitial.shown;
        winTheLevel();
        assertTrue(getField(play.complete, "win"));
        // Almost all of the 300 s are left, which is at least 200, so the level earns 3 stars.
        assertEquals(3, (int) getField(play.complete, "stars"));
        assertEquals(shown + 1, Interstitial.shown);
    }

    @Test
    public void theTimeRunningOutFails() {
        closeStartDialog();
        // time clamps at 0, which opens a losing Complete with 0 stars.
        play.time = 0.5f;
        DeviceRunner.waitSeconds(1);
        assertFalse(getField(play.complete, "win"));
        assertEquals(0, (int) getField(play.complete, "stars"));
    }

    @Test
    public void theModeChosenIsKeptAfterARestartAndSetsTheCombo() {
        closeStartDialog();
        // Camera (980, 740) falls inside btmode.
        tap(980, 60);
        assertTrue(play.difficulty.isVisible());
        tap(642, 529);
        assertFalse(play.difficulty.isVisible());

        // A new game reads the mode from Preferences, so the choice outlived the restart.
        play = (Play) game().getScreen();
        closeStartDialog();
        assertEquals(3, ((AnimalConnect) getField(play, "game")).stored.getMode());
        takeBoost(6);
        linkAPair();
        // In mode 3 a combo link pays 10 + 20.
        assertEquals(30, play.score);
    }

    @Test
    public void starsFollowTheTimeLeft() {
        play.time = 200;
        // The bounds are 300 * 2 / 3 = 200 and 300 / 3 = 100, both inclusive.
        assertEquals(3, play.stars());
        play.time = 199;
        assertEquals(2, play.stars());
        play.time = 100;
        assertEquals(2, play.stars());
        play.time = 99;
        assertEquals(1, play.stars());
    }

    @Test
    public void nextKeepsTheScoreResetTakesItBackAndMenuStartsFromZero() {
        closeStartDialog();
        linkAPair();
        winTheLevel();
        tap(650, 558);
        assertNull(play.complete);
        // 10 for the first link and 10 for the winning one. newLevel copies the kept score into
        // levelScore.
        assertEquals(20, play.score);
        assertEquals(20, play.levelScore);

        winTheLevel();
        tap(530, 558);
        // The win raised the score to 30, and reset takes it back to levelScore.
        assertEquals(20, play.score);

        winTheLevel();
        tap(770, 558);
        assertEquals(0, play.score);
        assertNotNull(play.instructions);
    }

}
