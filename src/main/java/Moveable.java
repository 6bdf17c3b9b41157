/**
 * Anything that can be moved about the screen.
 */
interface Moveable
{
}
