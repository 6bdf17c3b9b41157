import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Holds every tetrad in play. Positions and the area are in pixels, with unitSize pixels per
 * block.
 */
public class Well 
{
	// size of well (in terms of dimension of blocks)
	private int unitSize;
	private Rectangle area;
	
	// gravity
	private int gravity;
	
	// Vector of tetrads in the well
	private Vector tetrads;
	
	// is well full? quit game when well is full
	private boolean full;
	
	// position of the next tetrad that fills up the well
	private int fillX;
	private int fillY;
	
	public Well(int size, int wid, int hgt)
	{
		// size of well
		unitSize = size;
		// Sizes are given in blocks. For example, unitSize 32, 10 wide and 20 high gives a 320 x
		// 640 area.
		area = new Rectangle(0, 0, wid*unitSize, hgt*unitSize);
		
		// set initial gravity
		gravity = Globals.DEFAULT_GRAVITY;
		
		// just to initialize
		tetrads = new Vector();
		
		full = false;
		
		fillX = -1;
		fillY = -1;
	}
	
	//check if well is full
	public boolean isWellFull()
	{
		return full;
	}
	
	// reset the well back to initial settings
	public void resetWell()
	{
		// clear all tetrads in well
		tetrads.clear();

		full = false;
		
		// reset gravity
		gravity = Globals.DEFAULT_GRAVITY;

		fillX = -1;
		fillY = -1;
	}
	
	// return width of well
	public int getWidth()
	{
		return (int) area.getWidth();
	}
	
	// return height of well
	public int getHeight()
	{
		return (int) area.getHeight();
	}
	
	// get gravity
	public int getGravity()
	{
		return gravity;
	}
	
	// set size
	public void setSize(int wid, int hgt)
	{
		// Unlike the constructor, this takes pixels, not blocks.
		area.setSize(wid, hgt);
	}
	
	// increase gravity - come through interval
	public void increaseGravity(int inc)
	{
		gravity -= inc;
	}
	
	// decrease gravity - go through interval
	public void decreaseGravity(int inc)
	{
		gravity += inc;
	}
	
	// add tetrad to well
	public void addTetrad(Tetrad t)
	{
		// The tetrad is added first. Collision counts only inactive tetrads, so any overlap with
		// settled blocks on entry marks the well full.
		tetrads.add(t);
		
		if (tetradCollision(t))
			full = true;
	}
	
	// determine if any tetrads in well are active
	public boolean isTetradActive()
	{
		for (int i = 0; i < tetrads.size(); i++)
		{
			if (((Tetrad) tetrads.elementAt(i)).isActive())
				return true;
		}
		
		return false;
	}
	
	// check how high the tetrad stacks are in the well
	public int stackHeight()
	{
		int top = 0;
		
		// Compares neighbouring pairs, so an empty well or a single tetrad returns 0. Smaller y is
		// higher, so the least worldHeight wins.
		for (int i = 0; i < tetrads.size()-1; i++)
		{
			Tetrad t1 = (Tetrad) tetrads.elementAt(i);
			Tetrad t2 = (Tetrad) tetrads.elementAt(i+1);
			
			// the highest block of all stands on the least y
			int least = Math.min(t1.worldHeight(), t2.worldHeight());
			if ((i == 0) || (least < top))
				top = least;
		}
		
		return top;
	}
	
	// clean well
	public void cleanWell()
	{
		// look at each tetrad and remove the ones that are no longer visible
		for (int i = 0; i < tetrads.size(); i++)
		{
			if (!((Tetrad) tetrads.elementAt(i)).isVisible())
			{
				// Step back so the element that slid into slot i is checked too.
				tetrads.remove(i);
				i--;
			}
		}
	}
	
	public void printActiveTetrad()
	{
		for (int i = 0; i < tetrads.size(); i++)
		{
			Tetrad t = (Tetrad) tetrads.elementAt(i);
			
			if (t.isActive())
			{
				System.out.println(t.toString());
				break;
			}
		}
	}
	
	// move a tetrad in the well (0 = down, 1 = left, 2 = right)
	public void moveActiveTetrad(int dir)
	{
		// Only the first active tetrad is moved.
		for (int i = 0; i < tetrads.size(); i++)
		{
			Tetrad t = (Tetrad) tetrads.elementAt(i);
			
			if (t.isActive())
			{
				int xlast = t.getX();
				int ylast = t.getY();
				
				switch (dir)
				{
					case Globals.LEFT:
						t.setPosition(t.getX()-unitSize, t.getY());
						break;
					
					case Globals.RIGHT:
						t.setPosition(t.getX()+unitSize, t.getY());
						break;						
					
					case Globals.DOWN:
						t.setPosition(t.getX(), t.getY()+unitSize);
						break;
				}
				
				// A blocked move is undone. Only a blocked DOWN move lands the tetrad: it is
				// deactivated, scored and checked for full lines. A blocked sideways move just
				// stays put.
				if ((tetradCollision(t)) || (wellCollision(t)))
				{
					t.setPosition(xlast, ylast);
					
					if (dir == Globals.DOWN)
					{
						t.setActive(false);
						Globals.soundManager.play(Globals.landingSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
						Globals.stats.addPoints(t.getPointValue());
						
						completedLines(t);
					}
				}
				
				break;
			}
		}
	}
	
	// drop the selected tetrad
	public void dropActiveTetrad()
	{
		for (int i = 0; i < tetrads.size(); i++)
		{
			Tetrad t = (Tetrad) tetrads.elementAt(i);
			
			if (t.isActive())
			{
				// Steps down one block at a time until blocked. A hard drop scores double the
				// point value.
				while (t.isActive())
				{
					int xlast = t.getX();
					int ylast = t.getY();

					t.setPosition(t.getX(), t.getY()+unitSize);

					if ((tetradCollision(t)) || (wellCollision(t)))
					{
						t.setPosition(xlast, ylast);
						t.setActive(false);
						Globals.soundManager.play(Globals.landingSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
						Globals.stats.addPoints(t.getPointValue() * 2);
						
						completedLines(t);
					}
				}
				
				break;
			}
		}
	}
	
	// rotate the selected tetrad
	public void rotateActiveTetrad()
	{
		for (int i = 0; i < tetrads.size(); i++)
		{
			Tetrad t = (Tetrad) tetrads.elementAt(i);
			
			if (t.isActive())
			{
				if (t.isFullyRotatable())
				{
					t.rotate(90);
				
					if ((tetradCollision(t)) || (wellCollision(t)))
						t.rotate(-90);
					else
						Globals.soundManager.play(Globals.rotateSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
				}
				else if (t.isRotatable())
				{
					t.rotate(90);	
					
					if ((tetradCollision(t)) || (wellCollision(t)))
						t.rotate(90);
					else
						Globals.soundManager.play(Globals.rotateSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
				}
				
				break;
			}
		}
	}
	
	// check for collision with other tetrads
	public boolean tetradCollision(Tetrad tetrad)
	{
		for (int i=0; i < tetrads.size(); i++)
		{
			Tetrad t = (Tetrad) tetrads.elementAt(i);
		
			// Active tetrads, including the one tested, are ignored, so a moving tetrad never
			// collides with itself.
			if ((t.isActive() == false) && (tetrad.intersects(t)))
				return true;
		}
		
		return false;
	}
	
	// check for collision with bottom and sides of well
	public boolean wellCollision(Tetrad t)
	{
		Point p[];
		p = t.pointsCopy();
		
		for (int i = 0; i < p.length; i++)
			if (area.contains((int) p[i].getX()+t.getX(), (int) p[i].getY()+t.getY()) == false)
				return true;
		
		return false;
	}
	
	// clear marked points in tetrads (full line to clear)
	public void removeLine()
	{
		// clean state of points in each tetrad, then remove completed line in well board 
		for (int i = 0; i < tetrads.size(); i++)
			((Tetrad) tetrads.elementAt(i)).clearMarkedPoints();
	}
	
	// shift tetrads down after line is completed
	public void shiftTetradsDown(Vector p, Tetrad active)
	{
		// shift for the top row first: a shift for a lower row first leaves the next shift one row short
		Collections.sort(p, new Comparator() {
			public int compare(Object a, Object b) { return (int) (((Point) a).getY() - ((Point) b).getY()); }
		});
		// each Point p represents a row that has been completed
		for (int i = 0; i < p.size(); i++)
		{
			// row which has been completely cleared
			int shift = active.getRowOfPoint((Point) p.elementAt(i), unitSize);
		
			// check all tetrads in the well
			for (int j = 0; j < tetrads.size(); j++)
			{
				Tetrad t = (Tetrad) tetrads.elementAt(j);

				// move row if needed and tetrad is not active
				if ((t.isAboveRow(shift, unitSize)) && (t.isShifted() == false) && (t.isActive() == false))
				{
					t.shiftTetrad(shift, unitSize);
					t.setShifted(true);
				}
			}
			// reset shifted status
			// discrete travel will not enable any point to be shifted more than once
			for (int j = 0; j < tetrads.size(); j++)
				((Tetrad) tetrads.elementAt(j)).setShifted(false);
		}
	}
	
	/**
	 * Checks only the rows holding the active tetrad's points. In each row, the point found in
	 * every column is marked. A complete row has its marks cleared at once by removeLine.
	 */
	public void completedLines(Tetrad active)
	{
		// x and y locations in a tetrad of a point
		int x, y;
		x = y = 0;
		
		// row number of a point
		int row = 0;
		
		// vector of rows which points of a tetrad are on
		Vector rows;
		
		// row has a column with no point in it, so it is not completed
		boolean gapFound;
		
		// row has point in tetrad
		boolean found;
		
		// number of completed lines
		int complete;
		
		// vector of rows with completed lines
		Vector remove = new Vector();
		
		// points on active tetrad
		Point[] points;
		
		// rows of all points on a tetrad
		rows = active.pointsOnDifferentRows();
		
		complete = 0;
		
		// check all the different rows where a point of active tetrad may be
		for (int row_num = 0; row_num < rows.size(); row_num++)
		{
			// no gap found in the row yet
			gapFound = false;
			
			// check for all visible points in that row
			for (int col = 0; (col < (getWidth()/unitSize)) && (gapFound == false); col++)
			{
				// reset flag: no point found yet at given location
				found = false;	
				
				// get row of a point on active tetrad
				row = active.getRowOfPoint((Point) rows.elementAt(row_num), unitSize);
				
				// check each tetrad until a point exists at given location -> traverse across the well
				for (int i = 0; (i < tetrads.size()) && (found == false); i++)
				{
					
					// get points of a tetrad
					points = ((Tetrad) tetrads.elementAt(i)).pointsCopy();
					
					// check each point of the tetrad
					for (int j = 0; (j < points.length) && (found == false); j++)
					{
						// if tetrad point occupies location given by col and row
						if ((((Tetrad) tetrads.elementAt(i)).getColumnOfPoint(points[j], unitSize) == col) && (((Tetrad) tetrads.elementAt(i)).getRowOfPoint(points[j], unitSize) == row))
						{
							((Tetrad) tetrads.elementAt(i)).markPoint(points[j]);
							found = true;
						}
					}
				}
				
				if (found == false)
					gapFound = true;	
			}
			
			// if a line is complete: unmark, remove
			if (gapFound == false)
			{
				remove.add(rows.elementAt(row_num));
				complete++;
				
				removeLine();
			}
			else // reset marks on points
			{
				// A partial row's marks must be dropped, or the next complete row would clear them
				// too.
				for (int k = 0; k < tetrads.size(); k++)
					((Tetrad) tetrads.elementAt(k)).unmarkPoints();
			}
		}
		
		// set score, get next level
		if (complete > 0)
		{
			// number of points for filling rows
			int score = 0;
			
			// More than four lines falls through with no score.
			switch(complete)
			{
				case 1:
					score = Globals.ONE_LINE_POINTS;
					Globals.soundManager.play(Globals.completeSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
					break;
					
				case 2:
					score = Globals.TWO_LINES_POINTS;
					Globals.soundManager.play(Globals.completeSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
					break;
					
				case 3:
					score = Globals.THREE_LINES_POINTS;
					Globals.soundManager.play(Globals.completeSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
					break;
					
				case 4:
					score = Globals.FOUR_LINES_POINTS;
					Globals.soundManager.play(Globals.tetrisSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
					break;
			}
			
			Globals.stats.addPoints(score);
			
			if (Globals.stats.addLines(complete))
			{
				Globals.soundManager.play(Globals.levelUpSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
				
				increaseGravity(Globals.GRAVITY_STEP);
			}
			
			// remove marked
			cleanWell();
			
			// shift tetrads down
			shiftTetradsDown(remove, active);
		}
			
	}
	
	// fill up well with x*y tetrads
	public boolean fillUpWell(Tetrad tetrad)
	{
		// starting from bottom, left side -> up, right
		if ((fillX == -1) && (fillY == -1))
		{
			fillX = 0;
			fillY = 576;
		}
		else
		{
			fillX += 64;
			
			if (fillX > (768/3))
			{
				fillX = 0;
				fillY -= 64;
				
				if (fillY < 0)
					return true;
			}
		}
		
		tetrad.setPosition(fillX, fillY);
		addTetrad(tetrad);
		return false;
	}
	
	// paint all tetrads
	public void drawTetrads(Graphics g)
	{
		for (int i = 0; i < tetrads.size(); i++)
			((Tetrad) tetrads.elementAt(i)).paint(g);
	}
}
