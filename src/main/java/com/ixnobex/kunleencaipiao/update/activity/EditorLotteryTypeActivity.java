/*
 * Shows two three-column grids of launcher icons, where only the first grid lets the user reorder
 * items by dragging. initApp sets a title-less window and the layout, and processLogic calls init
 * to wire up both grids. The first grid gets an ItemTouchHelper whose callback swaps entries in
 * that grid's list and tells the adapter about the move. Its long-press listener starts a drag
 * only for items after the first two. The back button finishes the activity, and onDestroy unbinds
 * the views.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.adapter.MyFirstAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditorLotteryTypeActivity extends BaseActivityForApp {
    @Bind(R.id.editor_first_recycler)
    RecyclerView firstRecycler;
    @Bind(R.id.editor_seconde_recycler)
    RecyclerView secondRecycler;
    @Bind(R.id.editor_back)
    ImageButton back;
    private static final String TAG = "EditorLotteryTypeActivity";
    /**
     * Each addList call replaces this field, so after init it holds the second grid's twelve-item
     * list, not the first grid's.
     */
    private List list;

    @OnClick(R.id.editor_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.editor_back:
                finish();
                break;
        }
    }

    @Override
    public void initApp() {
        // requestWindowFeature has to run before setContentView, since Android rejects window
        // features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editor_lottery_type);
    }

    @Override
    public void processLogic() {
        init();
    }

    private void init() {
        firstRecycler.addItemDecoration(new MyItemDecoration());
        firstRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        final List firstList = addList(6);
        final MyFirstAdapter fAdapter = new MyFirstAdapter(this, firstList);
        final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                            ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps move the dragged item one slot at a time. For example, moving
                // from 2 to 5 swaps (2,3), (3,4) and (4,5): the item ends at 5 and the old items 3
                // to 5 shift up by one, matching the notifyItemMoved below.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(firstList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(firstList, i, i - 1);
                    }
                }
                fAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//判断是不是空闲状态，不是说明被选中了。
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Removes the light-gray highlight set in onSelectedChanged once the drag ends; a
                // color of 0 is fully transparent.
                viewHolder.itemView.setBackgroundColor(0);

            }
        });
        // The helper is attached only to the first grid, so the second grid cannot be reordered.
        helper.attachToRecyclerView(firstRecycler);


        fAdapter.setOnLongPressListener(new MyFirstAdapter.onLongPressListener() {
            @Override
            public void onListener(RecyclerView.ViewHolder holder) {
                if (holder.getLayoutPosition() != 0 && holder.getLayoutPosition() != 1) {//当位置不为0或1时可以长按
                    helper.startDrag(holder);
                }
            }
        });
        firstRecycler.setAdapter(fAdapter);
        secondRecycler.addItemDecoration(new MyItemDecoration());
        secondRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The second grid gets its own twelve-item list and no long-press listener.
        MyFirstAdapter sAdapter = new MyFirstAdapter(this, addList(12));
        secondRecycler.setAdapter(sAdapter);
    }

    /**
     * Builds a new list holding num copies of the launcher icon's resource id, stores it in the
     * list field and returns it. A num of 0 gives an empty list.
     */
    private List addList(int num) {
        list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(R.drawable.ic_launcher);
        }
        return list;
    }

    /**
     * Gives every item 5 px of space on the left, right and bottom and none on top, so rows are
     * separated only by the bottom gap.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 5;
            outRect.right = 5;
            outRect.bottom = 5;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields so the destroyed activity no longer holds its views.
        ButterKnife.unbind(this);
    }
}
