/*
 * Shows one second-level Category as a tile with a title and an icon, and hands the whole Category
 * to the listener when tapped. The Factory inflates the tile with the parent for layout params but
 * does not attach it, because RecyclerView attaches holders itself. bind runs on each reuse and
 * replaces the click handler.
 */
package app.category.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.adapter.SecondCategoryAdapter.SecondCategoryListener;
import app.category.model.Category;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.CategoryTileBinding;

public final class SecondCategoryHolder extends RecyclerView.ViewHolder {

    public static final Factory Companion = new Factory();

    private CategoryTileBinding binding;

    private SecondCategoryListener listener;

    public SecondCategoryListener getListener() {
        return listener;
    }

    public SecondCategoryHolder(CategoryTileBinding binding, SecondCategoryListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


    public void bind(final Category item) {
        CategoryTileBinding handler = binding;
        handler.title.setText(item.getTitle());
        handler.image.setImageResource(item.getIconRes());
        // Replacing the handler on each bind keeps the captured item in step with the position
        // shown after recycling.
        handler.getRoot().setOnClickListener((v) -> handleClick(item, this, v));
    }

    private static void handleClick(Category item, SecondCategoryHolder holder, View view) {
        // The listener is read from the holder at tap time rather than captured in the lambda.
        holder.getListener().onCategoryClick(item);
    }


    public static final class Factory {
        private Factory() {
        }

        public SecondCategoryHolder create(ViewGroup parent, SecondCategoryListener listener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_second, parent, false);
            CategoryTileBinding binding = CategoryTileBinding.bind(view);
            return new SecondCategoryHolder(binding, listener);
        }
    }
}
