/**
 * Base of every sprite: whether it is drawn (visible) and whether it takes part in the game (active).
 */
public abstract class Sprite {
	protected boolean visible;
	protected boolean active;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	// brings the sprite back into the game: drawn and active
	public void restore() {
		setVisible(true);
		setActive(true);
	}
}
