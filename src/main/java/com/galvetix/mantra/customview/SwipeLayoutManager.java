/*
 * Tracks the drag state of swipe-reveal rows by string id, so that a row keeps its open or closed
 * state when a layout is rebound to an id, and so that opening one row closes the rest. bindLayout
 * links a layout to an id, restores the recorded state and attaches a drag listener. When more
 * than one id is open, closeOthers, guarded by a private lock, resets every other id to closed.
 * Both paths share the state map and the layout map.
 */
package com.galvetix.mantra.customview;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 获取所有绑定多个Layout，并且避免打开多个layout
 * <p>
 * 当前主要记录Drag的状态
 */
public class SwipeLayoutManager {

    /**
     * 记录各个ID对应的drag state
     */
    Map<String, Integer> dragStates = Collections.synchronizedMap(new HashMap<>());

    /**
     * 记录各个ID对应的swipe layout
     */
    private Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());

    /**
     * 锁定的id
     */
    private Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());


    /**
     * 是否启动锁
     */
    volatile boolean lockEnabled = false;

    /**
     * 获取打开的layout个数
     *
     * @return 当前打开的layout个数
     */
    private int countOpen() {
        // Counts ids whose recorded state is OPEN or OPENING. For example, states {a: OPEN, b:
        // OPENING, c: CLOSE} give 2. Only the map is read, not the layouts themselves.
        int count = 0;
        for (int state : dragStates.values()) {
            if (state == SwipeRevealLayout.STATE_OPEN || state == SwipeRevealLayout.STATE_OPENING) { // 处于打开状态
                count++;
            }
        }
        return count;
    }

    private final Object lock = new Object();

    /**
     * 关闭其它view
     */
    void closeOthers(String id, SwipeRevealLayout layoutToFix) {
        synchronized (lock) {
            // Nothing happens while at most one id is open. With {a: OPEN, b: OPENING},
            // closeOthers("a", layoutA) marks b closed and closes every bound layout except
            // layoutA. The id and the layout are matched separately, so the caller must pass the
            // pair that is bound together.
            if (countOpen() > 1) {
                for (Map.Entry<String, Integer> entry : dragStates.entrySet()) {
                    if (!entry.getKey().equals(id)) { // 不是自己
                        entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                    }
                }
                for (SwipeRevealLayout layout : layouts.values()) {
                    if (layout != layoutToFix) {
                        layout.close(true);
                    }
                }
            }
        }
    }

    /**
     * 重新绑定layout
     */
    public void bindLayout(SwipeRevealLayout layout, String id) {
        if (layout.shouldRequestLayout()) {
            layout.requestLayout();
        }

        // 移除现有的layout
        layouts.values().remove(layout);
        // 重新放置layout
        layouts.put(id, layout);

        // The map steps above leave the layout stored under this id alone, because values().remove
        // drops its entry under any previous id. closeOthers therefore never treats it as
        // belonging to an id it no longer shows. abort runs before the recorded state is applied.
        layout.abort();

        layout.setDragStateChangeListener(new SwipeDragListener(this, id, layout));
        // An id seen for the first time starts closed. A known id gets its recorded state back, so
        // a layout reused for another id shows that id's state rather than its own.
        if (!dragStates.containsKey(id)) { // 没有这个layout
            dragStates.put(id, SwipeRevealLayout.STATE_CLOSE);  // 存入当前的id
            layout.close(false);
        } else {
            int state = dragStates.get(id);
            // DRAGGING counts as closed, so a row that was mid-drag when rebound reappears shut.
            // OPEN, OPENING and any other value reopen it.
            if (state == SwipeRevealLayout.STATE_CLOSE
                    || state == SwipeRevealLayout.STATE_CLOSING
                    || state == SwipeRevealLayout.STATE_DRAGGING) { // 不处于打开状态
                layout.close(false);
            } else {
                layout.open(false);
            }
        }
        layout.setLockDrag(lockedIds.contains(id));
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }
}
