/*
 * Shows one section's background images as thumbnails and routes taps by unlock state and paid
 * flag. The caller must set backgroundsData before rows are bound. Each bind copies the section
 * and item into the holder, sets a placeholder color, loads the image and shows the pro badge for
 * paid items. A tap calls onItemClick when the yearly unlock is active or the item is not paid.
 * Otherwise it calls onItemPaidClicked with the section's group id and id.
 */
package app.background.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import app.image.ImageLoaderKt;
import app.util.DensityUtils;
import model.BackgroundImage;
import model.BackgroundSection;
import util.ads.AdsUtils;
import androidx.core.content.ContextCompat;

public final class BackgroundImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Added to each adapter position to choose a placeholder color, so this list's colors start
     * further along than a list counting from 0.
     */
    public int idOffset;
    /**
     * Must be set before any bind, or onBindViewHolder throws IllegalStateException.
     */
    public BackgroundSection backgroundsData;
    public BackgroundItemListener listener;
    public final AsyncListDiffer<BackgroundImage> differ = new AsyncListDiffer<>(this, new BackgroundImageDiffCallback());

    public final class BackgroundImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Both item and data are filled at bind time and read in onClick. A holder tapped before
         * binding throws.
         */
        public BackgroundImage item;
        public BackgroundSection data;
        public AppCompatImageView imageView;
        public AppCompatImageView imageViewPro;

        public BackgroundImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imageView);
            this.imageView = (AppCompatImageView) findViewById;
            this.imageViewPro = (AppCompatImageView) view.findViewById(R.id.imageViewPro);
        }

        @Override
        public final void onClick(View view) {
            Context context = view.getContext();
            // An active yearly unlock sends every item to onItemClick, paid or not. In that case
            // paid is never read.
            if (AdsUtils.isYearlyUnlocked(context)) {
                BackgroundItemListener backgroundItemListener = BackgroundImageAdapter.this.listener;
                if (backgroundItemListener != null) {
                    BackgroundImage backgroundImage = this.item;
                    if (backgroundImage == null) {
                        throw new IllegalStateException("backgroundsImages has not been initialized");
                    }
                    BackgroundSection backgroundSection = this.data;
                    if (backgroundSection != null) {
                        backgroundItemListener.onItemClick(backgroundImage, backgroundSection);
                        return;
                    } else {
                        throw new IllegalStateException("backgroundsData has not been initialized");
                    }
                } else {
                    return;
                }
            } else {
                BackgroundImage backgroundImage2 = this.item;
                if (backgroundImage2 != null) {
                    Integer paid = backgroundImage2.getPaid();
                    // A null paid value counts as free. Only the value 1 marks an item as paid.
                    if (paid == null || paid.intValue() != 1) {
                        BackgroundItemListener backgroundItemListener2 = BackgroundImageAdapter.this.listener;
                        if (backgroundItemListener2 != null) {
                            BackgroundImage backgroundImage3 = this.item;
                            if (backgroundImage3 == null) {
                                throw new IllegalStateException("backgroundsImages has not been initialized");
                            }
                            BackgroundSection backgroundSection2 = this.data;
                            if (backgroundSection2 != null) {
                                backgroundItemListener2.onItemClick(backgroundImage3, backgroundSection2);
                                return;
                            } else {
                                throw new IllegalStateException("backgroundsData has not been initialized");
                            }
                        } else {
                            return;
                        }
                    } else {
                        // Paid item without an unlock
                        BackgroundItemListener backgroundItemListener3 = BackgroundImageAdapter.this.listener;
                        if (backgroundItemListener3 != null) {
                            BackgroundSection backgroundSection3 = this.data;
                            if (backgroundSection3 != null) {
                                // Example: a section with group id 3 and id 7 leads to
                                // onItemPaidClicked(3, 7).
                                int groupId = backgroundSection3.getGroupId();
                                BackgroundSection backgroundSection4 = this.data;
                                if (backgroundSection4 != null) {
                                    backgroundItemListener3.onItemPaidClicked(groupId, backgroundSection4.id);
                                } else {
                                    throw new IllegalStateException("backgroundsData has not been initialized");
                                }
                            } else {
                                throw new IllegalStateException("backgroundsData has not been initialized");
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    throw new IllegalStateException("backgroundsImages has not been initialized");
                }
            }
        }
    }

    public BackgroundImageAdapter() {
        // The offset starts at 10, so the first row asks for placeholder color 10.
        int offset = 10;
        this.idOffset = offset;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (viewHolder instanceof BackgroundImageViewHolder) {
            BackgroundImageViewHolder backgroundImageViewHolder = (BackgroundImageViewHolder) viewHolder;
            // Example: with idOffset 10, the row at adapter position 2 asks getPlaceholderColor
            // for index 12.
            int colorIndex = this.idOffset + adapterPosition;
            Object obj = this.differ.getCurrentList().get(adapterPosition);
            BackgroundImage backgroundImage = (BackgroundImage) obj;
            BackgroundSection backgroundSection = this.backgroundsData;
            if (backgroundSection != null) {
                backgroundImageViewHolder.item = backgroundImage;
                backgroundImageViewHolder.data = backgroundSection;
                backgroundImageViewHolder.itemView.setOnClickListener(backgroundImageViewHolder);
                // An item with id -1 gets the window background color instead of a placeholder
                // color.
                if (backgroundImage.id == -1) {
                    AppCompatImageView appCompatImageView = backgroundImageViewHolder.imageView;
                    appCompatImageView.setBackgroundColor(ContextCompat.getColor(appCompatImageView.getContext(), R.color.windowBackground));
                } else {
                    backgroundImageViewHolder.imageView.setBackgroundColor(DensityUtils.getPlaceholderColor(colorIndex));
                }
                AppCompatImageView appCompatImageView2 = backgroundImageViewHolder.imageView;
                BackgroundImage backgroundImage2 = backgroundImageViewHolder.item;
                if (backgroundImage2 != null) {
                    // The item's value is used as the image URL. Loading draws over the background
                    // color set just above.
                    ImageLoaderKt.loadUrl(appCompatImageView2, backgroundImage2.getValue(), 0.0f, 2);
                    AppCompatImageView appCompatImageView3 = backgroundImageViewHolder.imageViewPro;
                    BackgroundImage backgroundImage3 = backgroundImageViewHolder.item;
                    if (backgroundImage3 != null) {
                        Integer paid = backgroundImage3.getPaid();
                        // 0 and 8 are View.VISIBLE and View.GONE. The badge shows only when paid
                        // is exactly 1, and stays hidden for null or any other value.
                        appCompatImageView3.setVisibility(paid != null && paid.intValue() == 1 ? 0 : 8);
                        return;
                    }
                    throw new IllegalStateException("backgroundsImages has not been initialized");
                }
                throw new IllegalStateException("backgroundsImages has not been initialized");
            }
            throw new IllegalStateException("backgroundsData has not been initialized");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same row layout for every item. The holder looks up imageView and imageViewPro
        // inside it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_background_item_web_images, viewGroup, false);
        return new BackgroundImageViewHolder(inflate);
    }
}
