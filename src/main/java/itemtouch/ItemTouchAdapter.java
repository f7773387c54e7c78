package itemtouch;

public interface ItemTouchAdapter {}
