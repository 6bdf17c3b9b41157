import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

/**
 * A polygon or open polyline whose vertices are offsets from (locX, locY). rotate and scale change
 * the vertices themselves, while moving changes only locX and locY.
 */
class PolygonSprite extends Sprite2D implements MoveablePolygon {

    //locX and locY determine the display location
    private Color  borderColor;
    private boolean close;
    private boolean rotatable;
    protected Vector points;

    // for rotating
    static final int LOOKUP_SIZE = 361;  // for values 0..360.
    // lookup tables
    private static float[] cos_lookup;
    private static float[] sin_lookup;

    /**
     * The Point objects in vertex are stored as they are, not copied, so rotate and scale also
     * change the caller's points.
     */
    public PolygonSprite(int x, int y, Color border, Color colorInside, boolean doFill, boolean doClose, Point[] vertex, boolean rotate) {
        locX = x;
        locY = y;
        borderColor = border;
        color = colorInside;
        fill = doFill;
        close = doClose;
        rotatable = rotate;
        points = new Vector();
        for (int i = 0; i < vertex.length; i++) {
            points.addElement(vertex[i]);
        }
        restore();

        // init lookup tables
        cos_lookup = new float[LOOKUP_SIZE];
        sin_lookup = new float[LOOKUP_SIZE];

        for (int i = 0; i <= 360; i++) {
            cos_lookup[i] = (float)Math.cos( i * 3.14159 / 180.0);
            sin_lookup[i] = (float)Math.sin( i * 3.14159 / 180.0);
        }

    }

    public boolean isRotatable() {
        return rotatable;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    /**
     * update the polygon based on current translation vector
     */
    public void update() {
    }

    /**
     *  updates location of polygon by velocity vector
     */
    public void updatePosition(){
        locX = locX + velX;
        locY = locY + velY;
    }

    /**
     * rotates the points of the polygon; sine and cosine are rounded to whole numbers.
     * @param angle specified in degrees, in the range -360..360.
     */
    public void rotate(int angle){
        // Does nothing when the sprite is not rotatable.
        if (isRotatable()) {
            double sine;
            double cosine;

            // An angle outside -360..360 indexes past the table and throws. Negative angles are
            // shifted by a full turn, so -90 uses index 270.
            if(angle >= 0){
                // Rounding leaves sine and cosine at -1, 0 or 1. At 90 degrees sine is 1 and
                // cosine 0, which maps (x, y) to (-y, x).
                sine = Math.round(sin_lookup[angle]);
                cosine = Math.round(cos_lookup[angle]);
            }
            else{  // want a positive index
                sine = Math.round(sin_lookup[angle+360]);
                cosine = Math.round(cos_lookup[angle+360]);
            }
                /*
                  [  cos(a)  -sin(a)  0  ]
                  R(a) =  [  sin(a)   cos(a)  0  ]
                          [  0        0       1  ]
                */
            Point point;
            // Rotation is about the local origin, which is (locX, locY) on screen. setLocation
            // rounds each result to whole pixels.
            for(int j=0; j<points.size(); j++){
                  point = (Point)points.elementAt(j);
                point.setLocation(point.getX() * cosine - point.getY() * sine,
                                   point.getY() * cosine + point.getX() * sine);
            }
        }
    }

    /**
     * moves the polygon to the given absolute location
     * @param x int location along the x axis
     * @param y int location along the y axis
     */
    public void translate(int x, int y){
        // This is an absolute move, not a relative shift: translate(5, 0) sets locX to 5 rather
        // than adding 5.
        setPosition(x,y);
    }

    /**
     * scales the polygon based on the argument n
     * @param n float value  .
     */

    public void scale(float n){
        Point point;

        // Scales about the local origin. Coordinates are whole numbers, so each call rounds: 0.5
        // turns (3, 5) into (2, 3), and repeated calls compound the rounding.
        for(int j=0; j<points.size(); j++){
            point = (Point)points.elementAt(j);
            point.setLocation(point.getX()*n, point.getY() * n);
        }
    }

    /**
     * paints the polygon using the 2D graphics object.
     * @param g 2D graphics object
     */

    public void paint(Graphics g) {
        if(visible){
            int i;
            if(fill){
                //Fill the interior first, so that the border is drawn over it
                Polygon interior = new Polygon();
                for(i=0; i<points.size(); i++){
                    interior.addPoint(locX + (int)((Point)points.elementAt(i)).getX(), locY + (int)((Point)points.elementAt(i)).getY());
                }
                g.setColor(color);
                g.fillPolygon(interior);
            }
            g.setColor(borderColor);

            Point v1;
            Point v2;

            int N = points.size();

            // With N points this draws N-1 segments, and 0 or 1 points draw none.
            for(i=0; i<N-1; i++){
                //This is an open ended loop to allow drawing of a chain
                //of lines that do not have to close on itself

                v1 = (Point)points.elementAt(i);
                v2 = (Point)points.elementAt(i+1);
                g.drawLine(locX + (int)v1.getX(), locY + (int)v1.getY(),
                          locX + (int)v2.getX(), locY + (int)v2.getY());
            }
            // After the loop i equals N-1 for any non-empty polygon, so this test skips only the
            // empty case. With one point the closing line runs from that point to itself.
            if(close && i<N){
                //Draw the closing line between the first and last points
                v1 = (Point)points.elementAt(points.size()-1);
                v2 = (Point)points.elementAt(0);
                g.drawLine(locX + (int)v1.getX(), locY + (int)v1.getY(),
                         locX + (int)v2.getX(), locY + (int)v2.getY());
            }
        }
    }

    /**
     * set the low level translation location along the x-axis.
     * @param x int value indicating absolute location
     */
    public void setX(int x) {
        locX = x;
    }
    
    /**
     * set the low level translation location along the y-axis.
     * @param y int value indicating absolute location
     */
    public void setY(int y) {
        locY = y;
    }
    
    /**
     * get the current absolute location along the x-axis
     * @return int x-axis absolute location
     */
    public int getX() {
        return locX;
    }
    
    /**
     * get the current absolute location along the y-axis
     * @return int y-axis absolute location
     */
    public int getY() {
        return locY;
    }
    
    /**
     * set the low level translation location along both axes.
     * @param x int value indicating absolute location along the x-axis
     * @param y int value indicating absolute location along the y-axis
     */
    public void setPosition(int x, int y) {
        locX = x;
        locY = y;
    }
    
    /**
     * set the velocity vector that translates the polyline
     * If the polyline is animated using a constant velocity motion mechanism
     * this vector indicates the speed of motion and its sign the direction
     * of movement.
     * @param x int velocity along the x axis
     * @param y int velocity along the y axis
     */
    public void setVelocity(int x, int y) {
        velX = x;
        velY = y;
    }

    /**
     * set the color of the line that defines the boundary of this polygon
     * @param c Color value
     */
    public void setBorderColor(Color c) {
        borderColor = c;
    }
    
    /**
     * get the color of the line that defines the boundary of the polygon
     * @return border line Color
     */
    public Color getBorderColor() {
        return borderColor;
    }
    
    /**
     * set the color of the space between the boundary lines that define
     * the shape of this polygon
     * @param c Color value
     */
    public void setInteriorColor(Color c) {
        color = c;
    }
    
    /**
     * get the color of the interior space between the boundary of the
     * polygon
     * @return interior boundary color
     */
    public Color getInteriorColor() {
        return color;
    }
        
    /**
     * returns a copy of the points that define this polygon
     * @return array of new Point objects with the same coordinates
     */
    public Point[] pointsCopy() {
        // Returns new Point objects, so changes to the copy do not reach this polygon.
        Point[] pointsCopy = new Point[points.size()];
        for(int i=0; i < points.size(); i++) {
           pointsCopy[i] = new Point((int)(((Point)points.elementAt(i)).getX()), (int)(((Point)points.elementAt(i)).getY()));
        }
        return pointsCopy;
    }

    public String toString(){
        String print = "";

        print += "locX = " + locX + "\n";
        print += "locY = " + locY + "\n";

        for(int i=0; i<points.size(); i++){
            print += "Points[" + i + "]: x = " +
                         (int)(((Point)points.elementAt(i)).getX()) + ", y = " +
                         (int)(((Point)points.elementAt(i)).getY()) + "\n";
        }
        for(int i=0; i<points.size(); i++){
            // Translated values add (locX, locY), giving the screen positions that paint uses.
            print += "Translated Points[" + i + "]: x = " +
                    (locX + (int)(((Point)points.elementAt(i)).getX())) + ", y = " +
                    (locY + (int)(((Point)points.elementAt(i)).getY())) + "\n";
        }

        return print;
    }

    public String coordinatesToString() {
        String print = "";
        // print translated lines for the board piece
        for(int i=0; i < points.size(); i++){
            print += "Translated Points[" + i + "]: x = " + (locX + (int)(((Point)points.elementAt(i)).getX()))
                + ", y = " + (locY + (int)(((Point)points.elementAt(i)).getY())) + "\n";
        }
        return print;
    }
}
