import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * A text label drawn at (locX, locY), with an optional drop shadow and an optional filled
 * background rectangle.
 */
public class ScoreBoard extends Sprite {
	protected int locX;
	protected int locY;
	protected int shadow_X_offset;
	protected int shadow_Y_offset;
	protected Color color;
	protected Color shadowColor;
	protected Font font;
	protected String text;

	protected boolean shadow;
	protected Rectangle background;
	protected Color backgroundColor;
	protected boolean anti_alias;

	public ScoreBoard(int x, int y, String fontName, int type, int size, Color color) {
		locX = x;
		locY = y;
		text = "";
		this.color = color;
		shadow = false;
		shadow_X_offset = 1;
		shadow_Y_offset = 1;
		shadowColor = Color.black;

		font = new Font(fontName, type, size);
		background = null;
		backgroundColor = null;
		anti_alias = true;
		setVisible(true);
	}

	// used to set whether the text has a shadow on it.
	public void setShadow(boolean shadow) {
		this.shadow = shadow;
	}

	// used to return whether the text has a shadow on it or not.
	public boolean isShadow() {
		return shadow;
	}

	// used to set the shadow color
	public void setShadowColor(Color color) {
		shadowColor = color;
	}

	// used to set the depth of the 3D. Used for shadow offset
	public void setShadowOffset(int x, int y) {
		shadow_X_offset = x;
		shadow_Y_offset = y;
	}

	// used to turn anti-aliasing on and off
	public void setAntiAlias(boolean state) {
		anti_alias = state;
	}

	// used to return if anti-aliass is enabled or not
	public boolean isAntiAlias() {
		return anti_alias;
	}

	// used to return the shadow color
	public Color getShadowColor() {
		return shadowColor;
	}

	// used to set the text for this component.
	public void setText(String text) {
		this.text = text;
	}

	// If the background is to be rendered around the text then this function call.
	public void setBackground(int x, int y, int w, int h, Color color) {
		// The rectangle is in absolute coordinates and does not move with locX and locY.
		background = new Rectangle(x, y, w, h);
		this.backgroundColor = color;
	}

	// used to return the text of this component
	public String getText() {
		return text;
	}

	// used to set the color of the text.
	public void setColor(Color color) {
		this.color = color;
	}

	// used to return the text color.
	public Color getColor() {
		return color;
	}

	public void paint(Graphics g) {
		if (visible) {
			if (background != null) {
				g.setColor(backgroundColor);
				g.fillRect((int) background.getX(), (int) background.getY(), (int) background.getWidth(), (int) background.getHeight());
			}

			// The hint is set on the Graphics passed in, so it stays in effect for whatever that
			// Graphics draws afterwards.
			if (g instanceof Graphics2D && anti_alias) {
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			}
			g.setFont(font);
			// The shadow is drawn first, offset by (1, 1) by default, so the main text covers all
			// but its edge.
			if (shadow) {
				g.setColor(shadowColor);
				g.drawString(text, locX + shadow_X_offset, locY + shadow_Y_offset);
			}
			g.setColor(color);
			// drawString treats y as the text baseline, so locY marks the baseline, not the top.
			// text must not be null, since drawString throws on null.
			g.drawString(text, locX, locY);
		}
	}

	void update() {
	}
}
