/*
 * Shows a first-level Category as a card with a title and an icon, and forwards taps as the
 * category's title. The Factory inflates the card, sizes it from the parent's current width and
 * wraps it in a binding. bind then fills the views and sets a fresh click handler on each reuse.
 */
package app.category.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.adapter.CategoryAdapter;
import app.category.model.Category;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.CategoryCardBinding;

/**
 * Holder for main categories (first level)
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {

    public static final Factory Companion = new Factory();

    private CategoryCardBinding binding;

    private CategoryAdapter.CategoryListener listener;

    public CategoryAdapter.CategoryListener getListener() {
        return listener;
    }

    public CategoryHolder(CategoryCardBinding binding, CategoryAdapter.CategoryListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


    public void bind(final Category item) {
        CategoryCardBinding handler = binding;
        handler.title.setText(item.getTitle());
        // getIconRes must hold a valid drawable resource id.
        handler.image.setImageResource(item.getIconRes());
        handler.getRoot().setOnClickListener((v) -> handleClick(item, this, v));
    }

    private static void handleClick(Category item, CategoryHolder holder, View view) {
        // Only the title is passed on, so listeners tell categories apart by their title text.
        holder.getListener().onCategoryClick(item.getTitle());
    }


    public static final class Factory {
        private Factory() {
        }

        public CategoryHolder create(ViewGroup parent, CategoryAdapter.CategoryListener listener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            Resources r = parent.getContext().getResources();
            // This is the pixel size of padding_64 at the screen's density. If it is 128 px and
            // the parent is 1080 px wide, the card is 1080 * 0.5 - 128 = 412 px wide, with the int
            // cast dropping any fraction. The width is read once at creation, so later parent
            // resizes do not change it.
            final int margin = r.getDimensionPixelSize(R.dimen.padding_64);
            // Half the parent's width, less the padding; full height.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) (parent.getWidth() * 0.5 - margin),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            CategoryCardBinding binding = CategoryCardBinding.bind(view);
            return new CategoryHolder(binding, listener);
        }
    }
}
