package itemtouch;

public interface ItemTouchViewHolder {}
