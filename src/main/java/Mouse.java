/**
 * Holds pointer coordinates and three button flags, indexed by the constants below.
 */
public class Mouse
{
	// Metode
	
	public void resetAllStates()
	{
		// Clears only the button flags; x and y keep their values.
		for(int i = 0; i < button.length; i++)
			button[i] = false;
	}

	// Promjenljive

	public int x, y;

	public boolean[] button = new boolean[3]; // 3 dugmeta (0=lijevo, 1=desno, 2=sredina)
	
	// Konstante

	public static final int LEFT_BUTTON = 0;
	public static final int RIGHT_BUTTON = 1;
	public static final int MIDDLE_BUTTON = 2;
}
