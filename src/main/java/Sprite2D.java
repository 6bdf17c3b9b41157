import java.awt.Color;

/**
 * A sprite with a location, a velocity and a colour that may fill it.
 */
abstract class Sprite2D extends Sprite {
    protected int locX, locY;
    protected int velX, velY;
    protected Color color;
    protected boolean fill;
}
