import java.util.Vector;

/**
 * Class that manages the scores.
 *
 * @see QSortHighScores
 * @see HighScore
 * @see HighScoreScreen
 */
public class HighScoreManager {
	/**
	 * Every submitted HighScore is kept; the list is never trimmed.
	 */
	private Vector scores;

	public HighScoreManager() {
		scores = new Vector();
	}

	public void submitScore(int score, String name) {
		HighScore hs = new HighScore(score, name);
		scores.add(hs);
	}

	private void sortScores() {
		// A failed sort is ignored, and the scores are read in their current order.
		try {
			QSortHighScores.sort(scores);
		} catch(Exception e) {}
	}

	/**
	 * Returns at most ten scores, highest first. Three stored scores give three entries; none
	 * gives an empty Vector.
	 */
	public Vector topTenScores() {
		sortScores();
		Vector highScores = new Vector();
		//Scores are sorted ascending, so take them from the end
		int i = scores.size() - 1;
		for (int x = 0; (x < 10) && (i >= 0); x++) {
			highScores.add(scores.elementAt(i--));
		}
		return highScores;
	}

	public String toString() {
		String returnString = "";
		for (int i = 0; i < scores.size(); i++) {
			returnString = returnString + "scores(" + i + ") = " +
							((HighScore)scores.elementAt(i)).getScore() + ", " +
							((HighScore)scores.elementAt(i)).getName() + "\n";
		}
		return returnString;
	}
}
