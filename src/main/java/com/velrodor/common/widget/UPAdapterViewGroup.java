/*
 * Turns an Adapter's items into child views of an abstract ViewGroup and recycles their holders by
 * view type. setAdapter registers an observer, so each notifyDataSetChanged leads to
 * rebuildChildren. That method strips every child into per-type pools, then for positions 0 to
 * getItemCount()-1 takes a pooled holder or asks the adapter for a new one, adds its view without
 * a layout request and binds it. Each holder rides in its view's LayoutParams, where the
 * attach-state callbacks and the recycler find it. Measuring and placing the children is left to
 * subclasses, since ViewGroup.onLayout stays abstract here.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class UPAdapterViewGroup extends ViewGroup implements View.OnAttachStateChangeListener {

    /**
     * Null until setAdapter; while null, a rebuild leaves the group empty and attach or detach
     * callbacks are dropped.
     */
    protected Adapter adapter;

    public UPAdapterViewGroup(Context context) {
        this(context, null);
    }

    /**
     * Rebuilds without clearing the pools, so holders of the previous children are reused for the
     * new data.
     */
    private Adapter.DataSetObserver dataSetObserver = new Adapter.DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    /**
     * Pools of detached holders keyed by viewType. push and poll both work at the head, so the
     * last holder recycled is the first reused; recycleView caps each list at 30.
     */
    private SparseArray<LinkedList<ViewHolder>> recycledViews = new SparseArray<>();

    public UPAdapterViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAdapterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A pooled holder of the same type is reported to onViewRecycled and reused with the
     * LayoutParams it already carries. Otherwise the adapter creates one, which is tagged with its
     * type and stored in its own LayoutParams. The cast requires itemView to already hold this
     * class's LayoutParams, as inflating with this group as parent and attachToRoot false gives.
     */
    private void addViewAt(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder viewHolder = getRecycledView(viewType);
        LayoutParams layoutParams;
        if (viewHolder == null) {
            viewHolder = adapter.onCreateViewHolder(this, viewType);
            viewHolder.viewType = viewType;
            // Added only at creation; reused holders keep this listener, so it is never added
            // twice.
            viewHolder.itemView.addOnAttachStateChangeListener(this);
            layoutParams = (LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setViewHolder(viewType, viewHolder);
        } else {
            recycleViewHolder(viewHolder);
            layoutParams = (LayoutParams) viewHolder.itemView.getLayoutParams();
        }
        // Adds without requesting layout; rebuildChildren asks for a single layout after every
        // position is added.
        addViewInLayout(viewHolder.itemView, position, layoutParams);
        adapter.onBindViewHolder(viewHolder, position);
    }

    private void attachViewHolder(View view) {
        if (adapter == null) {
            return;
        }
        // Views reach here only through the listener added in addViewAt, so they carry this
        // class's LayoutParams.
        ViewHolder viewHolder = ((LayoutParams) view.getLayoutParams()).viewHolder;
        if (viewHolder != null) {
            adapter.onViewAttached(viewHolder);
        }
    }

    private void detachViewHolder(View view) {
        if (adapter == null) {
            return;
        }
        ViewHolder viewHolder = ((LayoutParams) view.getLayoutParams()).viewHolder;
        if (viewHolder != null) {
            adapter.onViewDetached(viewHolder);
        }
    }

    private void recycleViewHolder(ViewHolder viewHolder) {
        if (adapter != null) {
            adapter.onViewRecycled(viewHolder);
        }
    }

    private ViewHolder getRecycledView(int viewType) {
        LinkedList<ViewHolder> viewHolders = recycledViews.get(viewType);
        // poll returns null on an empty list, so an unknown or drained type yields null and
        // addViewAt creates a new holder.
        return viewHolders != null ? viewHolders.poll() : null;
    }

    private void rebuild() {
        rebuildChildren(false);
    }

    private void rebuildChildren(boolean needClearCache) {
        // Walks backward so removing a child does not shift the indexes still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            removeViewInLayout(view);
            recycleView(view);
        }
        // Only setAdapter passes true, so holders from a previous adapter are not offered to the
        // new one.
        if (needClearCache) {
            for (int i = 0; i < recycledViews.size(); i++) {
                LinkedList<ViewHolder> viewHolders = recycledViews.valueAt(i);
                viewHolders.clear();
            }
        }
        // Example: with 5 children shown and 3 items of one type, the 5 holders are pooled, 3 are
        // taken back and 2 stay in the pool.
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                addViewAt(i);
            }
        }
        requestLayout();
    }

    private void recycleView(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Views without a holder, such as ones added directly through addView, are removed but not
        // pooled.
        if (layoutParams != null && layoutParams.viewHolder != null) {
            LinkedList<ViewHolder> viewHolders = recycledViews.get(layoutParams.viewHolder.viewType);
            if (viewHolders == null) {
                viewHolders = new LinkedList<>();
                recycledViews.put(layoutParams.viewHolder.viewType, viewHolders);
            }
            // Once 30 holders of a type are pooled, further ones of that type are not kept.
            if (viewHolders.size() < 30) {
                viewHolders.push(layoutParams.viewHolder);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams param) {
        return param instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(final ViewGroup.LayoutParams param) {
        if (param instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) param);
        } else if (param instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) param);
        } else {
            return new LayoutParams(param);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (view != null) {
            attachViewHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (view != null) {
            detachViewHolder(view);
        }
    }

    /**
     * 给当前的控件添加Adapter。
     *
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter first; unregisterObserver throws if the observer was
        // not registered. Its rows are removed while it is still the adapter, so it is the one
        // told that they leave the window.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataSetObserver);
            // These children are removed without recycleView, so they enter no pool.
            removeAllViewsInLayout();
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerObserver(dataSetObserver);
        }
        // Runs even for a null adapter, leaving the group empty with cleared pools.
        rebuildChildren(true);
    }

    /**
     * ViewHolder持有相对应的View具体内容的参考。
     */
    public static abstract class ViewHolder {
        /**
         * Set by addViewAt from getItemViewType; it is the key under which recycleView pools the
         * holder.
         */
        public int viewType;
        public
        @NonNull
        View itemView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * UPAdapterViewGroup相对应的Adapter。
     */
    public static abstract class Adapter {

        /**
         * Registered observers in registration order; register and unregister lock on this list.
         */
        private final ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();

        /**
         * 获取当前子View的items的个数。
         *
         * @return items的个数
         */
        public abstract int getItemCount();

        /**
         * 获取列表中具体位置的view类型。默认都是同一个类型。
         *
         * @param position item所在当前列表中的位置
         * @return 查询的类型status
         */
        public int getItemViewType(int position) {
            // The same value for every position puts all items into one pool.
            return Integer.MIN_VALUE;
        }

        /**
         * 调用之后，就可以创建出ViewHolder，进行具体的操作。
         *
         * @param parent    UPAdapterViewGroup的实例对象
         * @param viewType  items中的UI类型的Status
         * @return ViewHolder对象
         */
        @NonNull
        public abstract ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * 绑定方法。创建ViewHolder之后，调用该方法，来进行绑定。
         *
         * @param holder    ViewHolder对象
         * @param position  当前的item在列表中的位置
         */
        public abstract void onBindViewHolder(@NonNull ViewHolder holder, int position);

        /**
         * 当view attach到控件中的时候调用。
         *
         * @param holder attached到window中的ViewHolder
         * @see View#onAttachedToWindow()
         */
        public void onViewAttached(@NonNull ViewHolder holder) {
        }

        /**
         * 当view从窗口移除的时候调用
         *
         * @param holder 从窗体移除的ViewHolder
         * @see View#onDetachedFromWindow()
         */
        public void onViewDetached(@NonNull ViewHolder holder) {
        }

        /**
         * 当view从recycled中移除的时候调用。
         *
         * @param holder 从recycled池中已经被记录的ViewHolder
         */
        public void onViewRecycled(@NonNull ViewHolder holder) {
        }

        /**
         * 当数据改变的时候，会收到通知。
         */
        public void notifyDataSetChanged() {
            // Calls each observer synchronously on the calling thread; for UPAdapterViewGroup that
            // removes and re-adds every child.
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }

        public interface DataSetObserver {
            /**
             * 在数据发生改变的时候，会收到通知的地方。
             */
            void onChanged();
        }

        /**
         * 注册一个观察者来观察子View的改变。
         *
         * @param observer {@link DataSetObserver} to register
         * @throws IllegalArgumentException 如果传递的是空observer。
         * @throws IllegalStateException    如果重复注册。
         */
        public void registerObserver(DataSetObserver observer) {
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            }
            synchronized (observers) {
                // contains uses equals, so an equal but distinct observer also counts as
                // registered.
                if (observers.contains(observer)) {
                    throw new IllegalStateException("Observer " + observer + " is already registered.");
                }
                observers.add(observer);
            }
        }

        /**
         * 移除我们来观察子View改变的観察者。
         *
         * @param observer the {@link DataSetObserver} which should be unregistered
         * @throws IllegalArgumentException 如果是空observer。
         * @throws IllegalStateException    如果未注册。
         */
        public void unregisterObserver(DataSetObserver observer) {
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            }
            synchronized (observers) {
                int index = observers.indexOf(observer);
                if (index == -1) {
                    throw new IllegalStateException("Observer " + observer + " was not registered.");
                }
                observers.remove(index);
            }
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Null for views not created through addViewAt; set once there and carried along when the
         * holder is reused.
         */
        public ViewHolder viewHolder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The int argument is not stored; only the holder is kept.
         */
        void setViewHolder(int position, ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParam) {
            super(layoutParam);
        }

        public LayoutParams(MarginLayoutParams layoutParam) {
            super(layoutParam);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.viewHolder = source.viewHolder;
        }
    }

}
