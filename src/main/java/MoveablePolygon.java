/**
 * Declares rotation in degrees, translation by integer offsets and float scaling.
 */
interface MoveablePolygon extends Moveable
{
    public abstract void rotate(int degrees);
    public abstract void translate(int xTrans, int yTrans);
    public abstract void scale(float scaleFactor);
}
