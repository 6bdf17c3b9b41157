/**
 * A score with the name of the player who made it.
 *
 * @see HighScoreManager
 */
public class HighScore {
	private int score;
	private String name;

	public HighScore(int score, String name) {
		this.score = score;
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}
}
