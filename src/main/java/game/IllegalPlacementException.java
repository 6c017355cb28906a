package game;

/**
 * Thrown by GamePresenter.placePiece when a drop is refused; board and trays are left untouched.
 */
public class IllegalPlacementException extends RuntimeException {
}
