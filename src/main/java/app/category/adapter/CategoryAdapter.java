/*
 * Binds first-level Category items to CategoryHolder cards. Every card gets the same
 * CategoryListener, which receives only the category's title string when a card is tapped, not the
 * Category object.
 */
package app.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.CategoryHolder;
import app.category.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for main categories (first level)
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    private CategoryAdapter.CategoryListener listener;
    private List<Category> items;

    public CategoryAdapter(final CategoryAdapter.CategoryListener onClick) {
        this.listener = onClick;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CategoryHolder.Companion.create(parent, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Takes the list by reference without copying. It must not be null, because getItemCount reads
     * its size, and the view redraws only after the caller notifies the adapter.
     */
    public void setItems(List<Category> items) {
        this.items = items;
    }


    public interface CategoryListener {
        void onCategoryClick(String category);
    }
}
