/*
 * Draws an image at an integer position and, while its state is Globals.MOVING, moves it by its
 * velocity once every few update calls. paint draws only while visible, and intersects compares
 * boxes built from position and the size given to the constructor.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class TitleSprite extends Sprite{

	// location
	protected int locX, locY;
	
	// image
	private Image image;
	
	// bounding rectangle
	private int width, height;
	
	// motion
	private int velX, velY;
	
	// counters
	private int motion_clock;
	private int motion_speed;

	// status variables: 0 = moving, 1 = stationary
	private int state;
	
	public TitleSprite(int x, int y, Image img, int wid, int hgt, int vx, int vy, int speed)
	{
		locX = x;
		locY = y;
		
		image = img;
		
		velX = vx;
		velY = vy;
		motion_clock = 0;
		motion_speed = speed;
		
		width = wid;
		height = hgt;
		
		state = Globals.MOVING;
		
		setVisible(true);
	}
	
	public void paint(Graphics g)
	{
		if (visible)
			g.drawImage(image, locX, locY, null);
	}
	
	void update()
	{
		motion_clock++;
		
		// The sprite steps only when the counter exceeds motion_speed, so with speed 2 it moves on
		// calls 3, 6, 9 and so on.
		if (motion_clock > motion_speed)
		{
			motion_clock = 0;
			// The counter runs and resets even when stationary, so only the move is skipped.
			if (state == Globals.MOVING)
				setPosition(locX+velX, locY+velY);
		}
	}
	
	public void setX(int x)
	{
		locX = x;
	}
	
	public void setY(int y)
	{
		locY = y;
	}
	
	public int getX()
	{
		return locX;
	}
	
	public int getY()
	{
		return locY;
	}

	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public void setPosition(int x, int y)
	{
		locX = x;
		locY = y;
	}
	
	public void setVelocity(int x, int y)
	{
		velX = x;
		velY = y;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public int getState()
	{
		return state;
	}
	
	public boolean intersects(TitleSprite sprite)
	{
		// Uses the stored width and height, not the image's size; boxes that only touch edges do
		// not count as overlapping.
		return (new Rectangle(locX, locY, width, height).intersects(new Rectangle(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight())));
	}
}
