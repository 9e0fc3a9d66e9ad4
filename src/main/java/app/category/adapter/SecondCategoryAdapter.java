/*
 * Binds second-level Category items to SecondCategoryHolder tiles and passes one
 * SecondCategoryListener to every tile. A tap delivers the whole Category object, whereas the
 * first-level adapter passes only the title.
 */
package app.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.SecondCategoryHolder;
import app.category.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for second level categories.
 */
public final class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryHolder> {
    private SecondCategoryAdapter.SecondCategoryListener listener;
    private List<Category> items;

    public SecondCategoryAdapter(final SecondCategoryAdapter.SecondCategoryListener onClick) {
        this.listener = onClick;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SecondCategoryHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public SecondCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SecondCategoryHolder.Companion.create(parent, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list as is: no copy is made and the list must not be null. Call a notify
     * method afterwards so the RecyclerView redraws.
     */
    public void setItems(List<Category> items) {
        this.items = items;
    }


    public interface SecondCategoryListener {
        void onCategoryClick(Category category);
    }
}
