/*
 * Runs a number-memory game in a Swing panel: a grid of buttons shows the numbers 1 to range in
 * shuffled cells, and the player must click them in ascending order. After the first click the
 * numbers are hidden. All game state is static and shared by main, paint, the mouse handlers and
 * setup. main must create all 30 Zone objects before the panel exists. paint calls setup whenever
 * the reset flag is set, and mouseClicked sets that flag when a level is finished.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Memory extends JPanel implements MouseListener,MouseMotionListener
{
private static final String title = "Memory Challenge";
private static final String version = "Version 2.0 (15/11/20)";
private static final int swidth = 640; //screen dimensions
private static final int sheight = 480;
private static int px, py; //mouse coordinates
/**
 * find is the next number the player must click, range is the highest number on this level, and gx
 * and gy are the grid's columns and rows.
 */
private static int find, range, gx, gy;
private static int check = 0;
private static int lives = 3;
private static int level = 0;
/**
 * Holds the shuffled numbers by cell index, with -1 marking cells that have no number; its length
 * of 30 caps range.
 */
private static int[] order = new int[30];
private static boolean reset, gameover, hide;
static Zone[] mybutton = new Zone[30]; 
final Color darkgreen = new Color(0,200,0);
final Color bgblue = new Color(153,204,255);

public Memory() //**** CONSTRUCTOR
{
	setFocusable(true); 
	requestFocus();
	setPreferredSize(new Dimension(swidth,sheight));
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
}

public static void main(String[] args) 
{
	for (int b=0; b < mybutton.length; b++) 
	{
		mybutton[b] = new Zone();
		mybutton[b].text = "-";
	}	
	level = 0; //ensure level is set to 0 for first frame
	reset = true; //ensure setup will be run first
	JFrame frame = new JFrame(title);
	frame.setResizable(false);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setContentPane(new Memory());
	frame.pack();
	frame.setVisible(true);			
}

//---Fonts
	Font fs = new Font("Arial",Font.BOLD,14); //small
	Font fm = new Font("Arial",Font.BOLD,18); //medium
	Font fl = new Font("Arial",Font.BOLD,30); //large
	Font fxl = new Font("Arial",Font.BOLD,40); //larger
	
@Override
public void paint(Graphics g)
{
	// setup runs from paint, so it happens on the first frame and on the repaint after a level is
	// finished.
	if (reset) //check if setup required
	{
		reset=false;
		setup();
	}	
	//---draw background		
	g.setColor(Color.white);
	g.fillRect(0,0,swidth,sheight);
	//---draw grid
	
	g.setColor(bgblue);
	for (int z=0; z<swidth; z+=20) {g.drawLine(z,0,z,sheight);}
	for (int z=0; z<sheight; z+=20) {g.drawLine(0,z,swidth,z);}
	
	//---texts
	g.setFont(fs);
	g.setColor(Color.black); g.drawString("(c)2020 Sample Games",540,460);
	g.setColor(Color.blue); g.drawString("http://games.example",520,475);
	g.setColor(Color.gray); g.drawString(title,2,460); g.drawString(version,2,475);
	g.setFont(fm);
	g.setColor(Color.blue); g.drawString("Searching for "+find+" of "+range,10,20);
	g.drawString("Level: "+level,290,20);
	g.drawString("Lives: "+lives,550,20);
	
	//---draw buttons
	g.setFont(fxl);
	FontMetrics metrics = g.getFontMetrics(fxl);
	// Only the first gx*gy buttons belong to the current grid; later array entries are skipped.
	for (int z=0; z < gx*gy; z++)
	{
		switch (mybutton[z].status)
		{
			case 0: g.setColor(Color.cyan); break;
			case 1: g.setColor(Color.yellow); break;
			case 2: g.setColor(Color.green); break;
			case 3: g.setColor(Color.red); break;
		}
		g.fillRect(mybutton[z].x,mybutton[z].y,mybutton[z].w,mybutton[z].h);
		g.setColor(Color.red);
		g.drawRect(mybutton[z].x,mybutton[z].y,mybutton[z].w,mybutton[z].h);
		
		//---hide text unless level end
		if (!hide && !mybutton[z].text.equals("-1"))
		{
			int tw = metrics.stringWidth(mybutton[z].text);
			int x = (mybutton[z].w - tw)/2;
			g.drawString(mybutton[z].text,mybutton[z].x+ x,mybutton[z].y+45);
		}	
	}
	
	//---gameover
	if (gameover) 
	{
		String gt[] = {"You did not find all of the numbers","Click the mouse to try again!"};
		g.setFont(fl);
		metrics = g.getFontMetrics(fl);
		int py = 0;
		for (String s : gt)
		{
			int stw = metrics.stringWidth(s);
			g.setColor(Color.black);
			// The black copy is drawn 2 pixels offset first, and the green copy goes on top as a
			// drop shadow.
			g.drawString(s,(swidth-stw)/2+2,372+py);
			g.setColor(darkgreen);
			g.drawString(s,(swidth-stw)/2,370+py);
			py+=30;
		}	
	}
}
	
//***********************************
//*********** MOUSE POINT ***********
//***********************************

@Override
public void mousePressed(MouseEvent arg0) {}

@Override
public void mouseClicked(MouseEvent arg0)
{
	// Setting level to 0 makes setup restore 3 lives, the 3x2 grid and a range of 4.
	if (gameover) //restart if gameover
	{
		gameover = false;
		level = 0;
		setup();
	}	
	else
	{
		px = arg0.getX();
		py = arg0.getY();
		for (int z=0; z < gx*gy; z++) 
		{
			//---check if mouse over zone
			mybutton[z].check(px,py);
			// The code treats status 1 after check as the button under the click.
			if (mybutton[z].status == 1) 
			{
				hide = true; //hide text when a number selected
				
				//---remove selection indications (red)
				for (int a=0; a < gx*gy; a++)
				{
					// Clears the red mark left by an earlier wrong click.
					if (mybutton[a].status == 3) {mybutton[a].status = 0;}
				}
				
				// Compares as strings; for example, with find at 3 only a button with text "3" is
				// accepted.
				if (mybutton[z].text.equals("" + find)) //has correct number been found?
				{
					mybutton[z].status = 2;
					// After the last number is found, range grows by one and the next paint
					// rebuilds the grid; setup sets find back to 1.
					if (find == range) //is level complete?
					{
						range++;
						reset = true;
					}
					find++;
				}
				else if (lives > 0) //wrong number selected
				{
					lives--;
					mybutton[z].status = 3;
				}
				else //game over
				{
					hide = false;
					gameover = true;
				}
			}
		}
	}		
	repaint();	
}

@Override
public void mouseReleased(MouseEvent arg0) {repaint();}

@Override
public void mouseEntered(MouseEvent arg0) {}

@Override
public void mouseExited(MouseEvent arg0) {}

@Override
public void mouseDragged(MouseEvent arg0) {}

@Override
public void mouseMoved(MouseEvent arg0)
{
	//animate button highlighting
	px = arg0.getX();
	py = arg0.getY();
	for (int z=0; z < gx*gy; z++) {mybutton[z].check(px,py);} 
	repaint();	
}

//****************************************
//********* Setup Frame ******************
//****************************************
	
public void setup()
{
	if (level == 0) //first run
	{
		lives = 3;
		gx = 3;
		gy = 2;
		range = 4;
	}
	
	level++;
	find = 1;
	hide = false;
	Random r = new Random();
	
	//---increase levels
	if (range > gx * gy) 
	{
		if (gx < 6) {gx++;}
		if (gy < 5) {gy++;}
		if (range > order.length) {range = order.length;}
	}
	
	//---populate order array
	Arrays.fill(order,-1); //array of -1 as empty test
	for (int i=0; i < range; i++) 
	{
		order[i] = 1 +i;
	}
	
	//---mix up array
	for (int i=50; i >0; i--)
	{
		int x,y;
		x = r.nextInt(gx*gy);
		y = r.nextInt(gx*gy);
		int temp = order[x];
		order[x] = order[y];
		order[y] = temp;
	}
	
	//---setup challenge buttons
	int w=70,h=70,a,b;
	// The grid width excludes the final 10 pixel gap; for gx=3 that is 200, so a=(640-200)/2=220.
	a = (swidth-(w*gx-10))/2;
	b = (sheight-(h*gy-10))/2;
	int cy = b, cx = a;	
	int i = 0;
	for (int y=0; y < gy; y++)
	{
		for (int x=0; x < gx; x++)
		{
			// Buttons are 60 pixels with 10 pixel gaps, giving the 70 pixel pitch used for
			// centering.
			mybutton[i].w = 60;
			mybutton[i].h = 60;
			mybutton[i].x = cx + x * (mybutton[i].w + 10);
			mybutton[i].y = cy + y * (mybutton[i].h + 10);
			mybutton[i].status = 0;
			// Empty cells get the text "-1", which paint never draws.
			mybutton[i].text = ""+order[i];
			i++;
		}
	}
}
}
