package itemtouch;

public interface DragStartListener {}
