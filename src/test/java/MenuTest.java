/*
 * Starts the game through GameDriver before each test and moves through the title, main, options,
 * help, credits and game-type screens by keys and clicks, checking Globals.currentScreen after
 * each step. Clicks hit the menu buttons by slot through GameDriver.menuY. Each click or key runs
 * one frame, so a screen change shows at once. Other tests check that Exit clears the framework's
 * loop field, that Sound and Music mute the sound manager or both music players, and that the
 * Music button's drawn picture follows its state.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * The title and the menus, clicked through as a player does.
 */
public class MenuTest {
	@Before
	public void setUp() {
		// start reruns initGame on one shared framework, so each test begins afresh without
		// opening new sound lines.
		GameDriver.start();
	}

	private static void clickMenu(int slot) {
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(slot));
	}

	@Test
	public void theTitleAnimationEndsOnTheMainMenuByItself() {
		// Frames run one at a time until the title gives way or 2000 frames pass. The bound stops
		// a title that never ends from hanging the test; the assertion below then fails instead.
		for (int frame = 0; frame < 2000 && Globals.currentScreen == Globals.titleScreen; frame++) GameDriver.process(1);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		assertTrue("the menu music plays", Globals.menuMusic.isPlaying());
	}

	@Test
	public void escapeSkipsTheTitle() {
		GameDriver.key(KeyEvent.VK_ESCAPE);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
	}

	@Test
	public void theMainMenuOpensEachScreenAndBackReturnsToIt() {
		Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
		clickMenu(1);
		assertSame(Globals.optionsMenuScreen, Globals.currentScreen);
		clickMenu(4);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		clickMenu(2);
		assertSame(Globals.helpMenuScreen, Globals.currentScreen);
		GameDriver.click(GameDriver.MENU_X, GameDriver.BACK_Y);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		clickMenu(3);
		assertSame(Globals.creditsMenuScreen, Globals.currentScreen);
		GameDriver.click(GameDriver.MENU_X, GameDriver.BACK_Y);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		clickMenu(0);
		assertSame(Globals.gameTypeMenuScreen, Globals.currentScreen);
		clickMenu(4);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		clickMenu(0);
		// The first click opens the game-type menu, and the second presses its first button,
		// Classic.
		clickMenu(0);
		assertSame("Classic starts a game", Globals.tetrisGameScreen, Globals.currentScreen);
	}

	@Test
	public void exitEndsTheProgramsLoop() throws Exception {
		java.lang.reflect.Field loop = GameFramework.class.getDeclaredField("loop");
		loop.setAccessible(true);
		// Any non-null thread will do. Exit is expected to set the field to null, which the
		// assertion reads back.
		loop.set(Globals.framework, new Thread());
		Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
		clickMenu(4);
		assertNull(loop.get(Globals.framework));
	}

	@Test
	public void soundMutesAndUnmutesTheSoundEffects() {
		Globals.framework.setCurrentScreen(Globals.optionsMenuScreen);
		clickMenu(0);
		assertTrue(Globals.soundManager.isMuted());
		Globals.soundManager.play(Globals.landingSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
		// A sound played while muted must not be playing at all.
		assertFalse(Globals.soundManager.isSoundPlaying(Globals.landingSoundID));
		clickMenu(0);
		assertFalse(Globals.soundManager.isMuted());
	}

	@Test
	public void musicMutesAndUnmutesBothPlayersAndTheButtonSaysSo() throws Exception {
		GameDriver.key(KeyEvent.VK_ESCAPE); // to the main menu, which starts the menu music
		clickMenu(1);
		int x = GameDriver.MENU_X, y = GameDriver.menuY(1);
		GameDriver.move(x, y); // the options screen sees the mouse over Music
		assertFalse(Globals.menuMusic.isMuted());
		assertFalse(Globals.inGameMusic.isMuted());
		// shows compares the drawn pixel at the button's centre with the first pixel of the
		// picture file. This tells the hovered "on" image apart from the "off" one.
		assertTrue(GameDriver.shows("musicOnButton_down.gif", x, y));

		GameDriver.click(x, y);
		assertTrue(Globals.menuMusic.isMuted());
		assertTrue(Globals.inGameMusic.isMuted());
		assertTrue(GameDriver.shows("musicOffButton_down.gif", x, y));

		GameDriver.click(x, y);
		assertFalse(Globals.menuMusic.isMuted());
		assertFalse(Globals.inGameMusic.isMuted());
		assertTrue(GameDriver.shows("musicOnButton_down.gif", x, y));
		// Unmuting must leave the menu music playing, as it has since escape opened the main menu.
		assertTrue(Globals.menuMusic.isPlaying());
	}
}
