package app.tasks;

/**
 * Maps StoryActivity's play state to the case its state machine (advancePlayback, updateControls)
 * handles: 2 before the main scene -> 1, 3 scene enter -> 2, 4 scene exit -> 3, 5 scene loop -> 4,
 * 6 action -> 5. Idle (1) and any other value map to 0, which no case handles.
 */
public final class PlayStateMapper {
    public static int toIndex(int playState) {
        return playState >= 2 && playState <= 6 ? playState - 1 : 0;
    }
}
