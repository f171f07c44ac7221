/*
 * Tests the memory game panel without a window, leaving out the JFrame. The panel paints into an
 * in-memory image, gets synthetic mouse events, and its static fields are read and written by
 * reflection. Each test begins from the level-one game that newGame builds, refilling the shared
 * static cell array and resetting flags before constructing the panel. Cells are found by their
 * text, and clicks land at a cell's centre. Pixel colours near a cell's corner show its highlight,
 * and red pixels inside it show a visible number.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

// Drives Memory headless as main joins it, up to the JFrame; private state by reflection.
public class MemoryTest
{
private Memory panel;

/**
 * The fields are static, so without this reset a previous test's level, game-over flag or cells
 * would carry into the next test.
 */
@Before
public void newGame() throws Exception
{
	for (int b=0; b < Memory.mybutton.length; b++) //as main does
	{
		Memory.mybutton[b] = new Zone();
		Memory.mybutton[b].text = "-";
	}
	set("level",0);
	set("reset",true);
	set("gameover",false);
	panel = new Memory();
	paint(); //setup runs from the first paint
}

/**
 * get and set pass null as the instance, so they work only on static fields of Memory.
 */
private static Field field(String name) throws Exception
{
	Field f = Memory.class.getDeclaredField(name);
	f.setAccessible(true);
	return f;
}
private static Object get(String name) throws Exception {return field(name).get(null);}
private static void set(String name, Object v) throws Exception {field(name).set(null,v);}

/**
 * The panel draws onto the image's Graphics, so no screen is needed.
 */
private BufferedImage paint()
{
	BufferedImage img = new BufferedImage(640,480,BufferedImage.TYPE_INT_RGB);
	panel.paint(img.getGraphics());
	return img;
}

/**
 * Only the first gx*gy cells, the active grid, are searched, and the first match is returned or
 * null if none matches; with two blanks, "-1" gives the first.
 */
private static Zone cell(String text) throws Exception
{
	int n = (int)get("gx") * (int)get("gy");
	for (int z=0; z < n; z++) {if (Memory.mybutton[z].text.equals(text)) {return Memory.mybutton[z];}}
	return null;
}

private MouseEvent at(Zone c, int id)
{
	// A cell at 10,10 sized 60 gives the point 40,40, well inside check's bounds.
	return new MouseEvent(panel,id,0,0,c.x+c.w/2,c.y+c.h/2,1,false);
}
private void click(Zone c) {panel.mouseClicked(at(c,MouseEvent.MOUSE_CLICKED));}

private static int count(BufferedImage img, Color col, int x0, int y0, int x1, int y1)
{
	int n = 0;
	// Only exact RGB matches in the half-open box count.
	for (int x=x0; x < x1; x++) {for (int y=y0; y < y1; y++) {if (img.getRGB(x,y) == col.getRGB()) {n++;}}}
	return n;
}
private static boolean shown(BufferedImage img, Zone c) //number drawn in red on the cell
{
	// The box starts one pixel in, so the cell's top and left edge pixels are left out.
	return count(img,Color.red,c.x+1,c.y+1,c.x+c.w,c.y+c.h) > 0;
}

@Test
public void startsAtLevelOneWithFourNumbersShownInThreeByTwo() throws Exception
{
	BufferedImage img = paint();
	assertEquals(1,get("level")); assertEquals(3,get("lives")); assertEquals(1,get("find"));
	assertEquals(3,get("gx")); assertEquals(2,get("gy"));
	String[] t = new String[6];
	for (int z=0; z < 6; z++) {t[z] = Memory.mybutton[z].text;}
	Arrays.sort(t);
	assertArrayEquals(new String[] {"-1","-1","1","2","3","4"},t);
	// Sampling at x+2, y+2 reads the cell fill rather than a drawn number.
	assertEquals(Color.cyan.getRGB(),img.getRGB(Memory.mybutton[0].x+2,Memory.mybutton[0].y+2));
	assertTrue(shown(img,cell("1")));
}

@Test
public void hoverHighlightsOnlyTheCellUnderThePointer() throws Exception
{
	Zone c = cell("2");
	panel.mouseMoved(at(c,MouseEvent.MOUSE_MOVED));
	for (int z=0; z < 6; z++) {assertEquals(Memory.mybutton[z] == c ? 1 : 0,Memory.mybutton[z].status);}
	assertEquals(Color.yellow.getRGB(),paint().getRGB(c.x+2,c.y+2));
	panel.mouseMoved(new MouseEvent(panel,MouseEvent.MOUSE_MOVED,0,0,5,5,0,false));
	assertEquals(0,c.status);
}

@Test
public void rightPickTurnsGreenHidesNumbersAndSeeksNext() throws Exception
{
	Zone one = cell("1");
	click(one);
	assertEquals(2,one.status);
	assertEquals(2,get("find"));
	BufferedImage img = paint();
	assertEquals(Color.green.getRGB(),img.getRGB(one.x+2,one.y+2));
	assertFalse(shown(img,cell("2")));
}

@Test
public void wrongPickMarksRedCostsALifeAndNextPickClearsIt() throws Exception
{
	Zone blank = cell("-1");
	click(blank);
	assertEquals(3,blank.status);
	assertEquals(2,get("lives"));
	assertEquals(1,get("find"));
	click(cell("2"));
	assertEquals(0,blank.status);
	assertEquals(1,get("lives"));
}

@Test
public void levelCompleteAddsANumberShowsThemAgainAndKeepsLives() throws Exception
{
	click(cell("-1"));
	// The blank pick costs one life first, so the next level should open with two.
	for (int n=1; n <= 4; n++) {click(cell(""+n));}
	BufferedImage img = paint();
	assertEquals(2,get("level")); assertEquals(5,get("range")); assertEquals(1,get("find"));
	assertEquals(2,get("lives"));
	assertNotNull(cell("5"));
	assertTrue(shown(img,cell("1")));
}

@Test
public void wrongPickWithNoLivesEndsGameAndClickRestarts() throws Exception
{
	click(cell("1"));
	set("lives",0);
	// With lives forced to zero, this wrong pick must set gameover.
	click(cell("-1"));
	assertEquals(true,get("gameover"));
	BufferedImage img = paint();
	assertTrue(shown(img,cell("2")));
	assertTrue(count(img,new Color(0,200,0),0,340,640,400) > 0); //message drawn
	set("range",9); set("gx",4); set("gy",3); //a later level's grid
	// The grid values are raised first, so the restart is shown to restore 3 by 2 and range 4
	// rather than leave them.
	click(cell("-1"));
	assertEquals(false,get("gameover"));
	assertEquals(1,get("level")); assertEquals(3,get("lives")); assertEquals(4,get("range"));
	assertEquals(3,get("gx")); assertEquals(2,get("gy"));
}

@Test
public void checkHighlightsInsideOnlyAndLeavesFoundAndWrongCells() throws Exception
{
	Zone z = new Zone();
	z.x = 10; z.y = 10; z.w = 60; z.h = 60;
	// Bounds are half-open: 69,69 is the last inside point, x 70 equals x+w and is outside, and y
	// 9 is above.
	z.check(10,10); assertEquals(1,z.status);
	z.check(69,69); assertEquals(1,z.status);
	z.check(70,40); assertEquals(0,z.status);
	z.check(40,9); assertEquals(0,z.status);
	z.status = 3; z.check(40,40); assertEquals(3,z.status);
	z.status = 2; z.check(5,5); assertEquals(2,z.status);
	Zone one = cell("1"); //a found cell clicked again costs nothing
	click(one);
	click(one);
	assertEquals(3,get("lives")); assertEquals(2,get("find")); assertEquals(2,one.status);
}

@Test
public void gridGrowsWhenNumbersStopFittingAndStopsAtSixByFive() throws Exception
{
	set("range",7);
	// Seven numbers don't fit 3 by 2, so setup should grow the grid to 4 by 3.
	panel.setup();
	assertEquals(4,get("gx")); assertEquals(3,get("gy"));
	assertNotNull(cell("7"));
	set("gx",6); set("gy",5); set("range",31);
	// At 6 by 5 the range of 31 is capped at the 30 cells and the grid stays the same.
	panel.setup();
	assertEquals(6,get("gx")); assertEquals(5,get("gy")); assertEquals(30,get("range"));
	for (int n=1; n <= 30; n++) {assertNotNull(cell(""+n));}
}
}
