/*
 * Routes row taps from many list adapters through one listener type. An adapter builds an instance
 * with the row's position and either its view holder or its data item, and onClick casts owner and
 * target back to their concrete types according to kind. Each branch then does its adapter's work.
 * Usually it moves that adapter's selected-position field from the old row to the tapped one, with
 * two item-changed notifications, and passes the tapped item to the adapter's listener. Several
 * branches first check that the holder still has an adapter position, and the color branches can
 * also insert a list item before reporting.
 */
package app.background.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrator.lib.constant.views.ColorView;

import model.BackgroundImage;
import app.colors.ColorItem;
import app.colors.ColorPickerAdapter;
import app.colors.ColorSwatchAdapter;
import app.colors.IgnoreCaseColorAdapter;
import app.colors.TemplateColorAdapter;
import app.gallery.TabItemAdapter;
import app.graphics.GraphicsPackageData;
import app.graphics.ui.ColorFilterAdapter;
import app.graphics.ui.FilterListener;
import app.graphics.ui.FilterOption;
import app.graphics.ui.GraphicsAdapter;
import app.graphics.ui.PackageAdapter;
import app.imagefilter.FilterAdapter;
import app.imagefilter.GraphicsAdjustAdapter;
import app.layers.LayerAdapter;
import app.settings.SettingsAdapter;
import app.shape.BorderAdapter;
import app.shape.ShapeAdapter;
import app.shape.ShapeItemListener;
import app.shape.ShapeTab;
import app.shape.ShapeTabAdapter;
import app.template2.TemplateCategoryData;
import app.text.TextStyleAdapter;
import app.text.TextStyleItemListener;
import app.text.TextStyleType;
import app.tools.GraphicToolAdapter;
import app.tools.ImageToolAdapter;
import app.tools.ShapeToolAdapter;
import app.tools.ToolAdapter;
import app.tools.ToolItem;
import app.tools.ToolSelectListener;
import ui.blend.BlendModeAdapter;
import ui.blend.BlendModeItem;
import unsplash.model.UnsplashItem;
import unsplash.ui.UnsplashAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by many adapters; {@code kind} selects which adapter's
 * click action runs, and {@code owner}/{@code target} hold that adapter and its view holder or item.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Holds the adapter for kinds 0-2, 4, 9, 10, 14 and 20-25, the row's view holder for kinds 3,
     * 5-8, 12, 13, 15 and 17-19, and a PopupWindow for kind 16; onClick casts it back using kind.
     */
    public final Object owner;
    /**
     * Row position captured when the listener was created, not read at click time. Branches use it
     * to index the adapter's list even where they also check getAdapterPosition, so if rows were
     * inserted or removed after binding it can differ from the holder's current position.
     */
    public final int    position;
    /**
     * The second object for the branch: the adapter when owner is a view holder or popup,
     * otherwise the row's view holder or, for kinds 0-2, the BackgroundImage of the row.
     */
    public final Object target;
    /**
     * Selects the onClick branch. Only the constructors set it, each fixing its own value; a value
     * with no matching case makes onClick do nothing.
     */
    public final int    kind;

    /**
     * Kind 16: the layer popup is closed and the layer at position is reported as edited.
     */
    public ClickAction(PopupWindow owner, LayerAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 16;
    }

    /**
     * Kind 3 takes the holder as a plain RecyclerView.ViewHolder, so any holder type is accepted;
     * its adapter position is only tested against -1.
     */
    public ClickAction(RecyclerView.ViewHolder owner, UnsplashAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 3;
    }

    public ClickAction(SettingsAdapter.ItemViewHolder owner, SettingsAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 17;
    }

    public ClickAction(BorderAdapter.BorderViewHolder owner, BorderAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 18;
    }

    public ClickAction(ShapeAdapter.ShapeViewHolder owner, ShapeAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 19;
    }

    /**
     * Constructors that take the adapter first store it in owner and the holder or item in target,
     * the reverse of the holder-first constructors above.
     */
    public ClickAction(ShapeTabAdapter owner, int position, ShapeTabAdapter.ShapeTabViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 20;
    }

    /**
     * Kinds 0-2 carry the row's BackgroundImage itself, so the URL reported on click is the one
     * bound into this row, not re-read from the adapter's list.
     */
    public ClickAction(ItemListAdapter owner, int position, BackgroundImage target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 0;
    }

    public ClickAction(ItemGridAdapter owner, int position, BackgroundImage target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 1;
    }

    /**
     * Kind 2 also passes the adapter's selection field and a paid flag derived from the image.
     */
    public ClickAction(ReloadableItemAdapter owner, int position, BackgroundImage target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 2;
    }

    public ClickAction(GraphicToolAdapter owner, int position, GraphicToolAdapter.ToolViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 21;
    }

    public ClickAction(ImageToolAdapter owner, int position, ImageToolAdapter.ToolViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 22;
    }

    public ClickAction(ShapeToolAdapter owner, int position, ShapeToolAdapter.ToolViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 23;
    }

    public ClickAction(ToolAdapter owner, int position, ToolAdapter.ToolViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 24;
    }

    public ClickAction(TextStyleAdapter owner, int position, TextStyleAdapter.TextStyleViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 25;
    }

    public ClickAction(BlendModeAdapter owner, int position, BlendModeAdapter.ViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 4;
    }

    /**
     * Kinds 5-8 share one branch body in onClick, so each of these adapters must expose colors,
     * selectedIndex and listener used the same way.
     */
    public ClickAction(TemplateColorAdapter.TemplateViewHolder owner, TemplateColorAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 5;
    }

    public ClickAction(IgnoreCaseColorAdapter.IgnoreCaseViewHolder owner, IgnoreCaseColorAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 6;
    }

    public ClickAction(ColorPickerAdapter.PickerViewHolder owner, ColorPickerAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 7;
    }

    public ClickAction(ColorSwatchAdapter.SwatchViewHolder owner, ColorSwatchAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 8;
    }

    public ClickAction(GraphicsAdjustAdapter owner, int position, GraphicsAdjustAdapter.AdjustViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 9;
    }

    public ClickAction(FilterAdapter owner, int position, FilterAdapter.FilterViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 10;
    }

    public ClickAction(GraphicsAdapter.GraphicsViewHolder owner, GraphicsAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 12;
    }

    public ClickAction(PackageAdapter.PackageViewHolder owner, PackageAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 13;
    }

    public ClickAction(ColorFilterAdapter owner, int position, ColorFilterAdapter.FilterViewHolder target) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 14;
    }

    /**
     * Kind 15 reports the holder's current adapter position to the tab listener, while the
     * highlight uses the stored position.
     */
    public ClickAction(TabItemAdapter.TabViewHolder owner, TabItemAdapter target, int position) {
        this.owner = owner; this.position = position; this.target = target; this.kind = 15;
    }

    /**
     * Runs when the row is tapped. The null checks on the cast fields throw rather than skip, so a
     * listener built with a null adapter or holder fails on its first tap.
     */
    @Override
    public void onClick(View view) {
        // Cases are grouped by adapter rather than in numeric order; every case ends in a break,
        // so no branch runs into the next.
        switch (kind) {
            // Kind 0: the list adapter's host receives the stored position and the image URL
            // through its Pixabay callback; no selection state changes.
            case 0: { ItemListAdapter _a = (ItemListAdapter) owner; int _p = position; BackgroundImage _it = (BackgroundImage) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                _a.host.onBackgroundPixabay(_p, _it.getUrl());
                break;
            }
            // Kind 1 matches kind 0 but calls the host's Unsplash callback.
            case 1: { ItemGridAdapter _a = (ItemGridAdapter) owner; int _p = position; BackgroundImage _it = (BackgroundImage) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                _a.host.onBackgroundUnsplash(_p, _it.getUrl());
                break;
            }
            // Kind 2 hands the position, URL, paid flag and the adapter's current selection value
            // to the web image listener in one call.
            case 2: { ReloadableItemAdapter _a = (ReloadableItemAdapter) owner; int _p = position; BackgroundImage _it = (BackgroundImage) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                ReloadableItemAdapter reloadableItemAdapter = _a;
                app.background.ui.WebImageListener webImageListener = reloadableItemAdapter.host;
                String string = _it.getUrl();
                Integer n10 = _it.getPaid();
                // The paid flag is true only when getPaid returns exactly 1: null gives false, as
                // do 0 or 2. The null test comes first, so the comparison never unboxes a null
                // Integer.
                boolean bl = n10 != null && n10 == 1;
                webImageListener.onWebImage(_p, string, bl, reloadableItemAdapter.selection);
                break;
            }
            // Kinds 21-24 have identical bodies for four tool adapters: the listener hears of the
            // tap first, then the highlight moves to the tapped row.
            case 21: { GraphicToolAdapter _a = (GraphicToolAdapter) owner; int _p = position; GraphicToolAdapter.ToolViewHolder _vh = (GraphicToolAdapter.ToolViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                ToolSelectListener toolSelectListener = _a.listener;
                // Reads the tool from the adapter's items list at the stored position; a position
                // outside the list throws IndexOutOfBoundsException before the listener is called.
                ToolItem toolItem = (ToolItem) _a.items.get(_p);
                Intrinsics.checkNotNullExpressionValue(toolItem, "tabs[position]");
                // Passes both the stored position and the holder's current adapter position, which
                // is -1 once the holder is detached, so the listener receives both values.
                toolSelectListener.onToolClick(_p, toolItem, _vh.itemView, _vh.getAdapterPosition());
                // The listener ran before this, so if it reads selectedIndex it still sees the old
                // row. Example: selectedIndex 2, tap on row 5: rows 2 and 5 are marked changed and
                // selectedIndex ends at 5, so on rebind row 2 draws unselected and row 5 selected.
                int n11 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n11);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                break;
            }
            case 22: { ImageToolAdapter _a = (ImageToolAdapter) owner; int _p = position; ImageToolAdapter.ToolViewHolder _vh = (ImageToolAdapter.ToolViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                ToolSelectListener toolSelectListener = _a.listener;
                ToolItem toolItem = (ToolItem) _a.items.get(_p);
                Intrinsics.checkNotNullExpressionValue(toolItem, "tabs[position]");
                toolSelectListener.onToolClick(_p, toolItem, _vh.itemView, _vh.getAdapterPosition());
                int n12 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n12);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                break;
            }
            case 23: { ShapeToolAdapter _a = (ShapeToolAdapter) owner; int _p = position; ShapeToolAdapter.ToolViewHolder _vh = (ShapeToolAdapter.ToolViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                ToolSelectListener toolSelectListener = _a.listener;
                ToolItem toolItem = (ToolItem) _a.items.get(_p);
                Intrinsics.checkNotNullExpressionValue(toolItem, "tabs[position]");
                toolSelectListener.onToolClick(_p, toolItem, _vh.itemView, _vh.getAdapterPosition());
                int n13 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n13);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                break;
            }
            case 24: { ToolAdapter _a = (ToolAdapter) owner; int _p = position; ToolAdapter.ToolViewHolder _vh = (ToolAdapter.ToolViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                ToolSelectListener toolSelectListener = _a.listener;
                ToolItem toolItem = (ToolItem) _a.items.get(_p);
                Intrinsics.checkNotNullExpressionValue(toolItem, "tabs[position]");
                toolSelectListener.onToolClick(_p, toolItem, _vh.itemView, _vh.getAdapterPosition());
                int n14 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n14);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                break;
            }
            // Kind 25 moves the highlight before calling the listener, so the listener already
            // sees selectedIndex equal to the tapped row.
            case 25: { TextStyleAdapter _a = (TextStyleAdapter) owner; int _p = position; TextStyleAdapter.TextStyleViewHolder _vh = (TextStyleAdapter.TextStyleViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                int n15 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n15);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                TextStyleItemListener textStyleItemListener = _a.listener;
                // The style comes from the adapter's list at the stored position, and the
                // binding's root view is passed as the view argument instead of itemView.
                TextStyleType textStyleType = (TextStyleType) _a.list.get(_p);
                Intrinsics.checkNotNullExpressionValue(textStyleType, "list[position]");
                textStyleItemListener.onStyleClick(_p, textStyleType, _vh.binding.getRoot());
                break;
            }
            // Kind 3 ignores a tap when the holder no longer has an adapter position or when no
            // listener is set; only the photo's URL leaves this branch.
            case 3: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; UnsplashAdapter _a = (UnsplashAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$viewHolder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                // getAdapterPosition returns -1 when the holder is no longer tied to a position,
                // for example while its row is being removed; such a tap does nothing.
                if (_vh.getAdapterPosition() != -1) {
                    UnsplashAdapter.Listener listener = _a.getListener();
                    if (listener != null) {
                        // The item is looked up at the stored position, and its wrapped
                        // UnsplashItem must be non-null, otherwise checkNotNull throws.
                        UnsplashItem unsplashItem = _a.getItems().get(_p).getItem();
                        Intrinsics.checkNotNull(unsplashItem);
                        listener.onPhotoClick(unsplashItem.getUrl());
                    }
                }
                break;
            }
            // Kind 4 reports the item count, stored position, row view and blend mode, then moves
            // the highlight, so the listener sees the previous selectedIndex.
            case 4: { BlendModeAdapter _a = (BlendModeAdapter) owner; int _p = position; BlendModeAdapter.ViewHolder _vh = (BlendModeAdapter.ViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                BlendModeItem blendModeItem = (BlendModeItem) _a.items.get(_p);
                Intrinsics.checkNotNullExpressionValue(blendModeItem, "list[position]");
                _a.listener.onItemClick(_a.getItemCount(), _p, _vh.itemView, blendModeItem);
                {
                    int n3 = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(n3);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                    break;
                }
            }
            // Kinds 5-8 run the same steps for four color adapters; the body runs only while the
            // holder is still attached.
            case 5: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; TemplateColorAdapter _a = (TemplateColorAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    int previousPosition = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(previousPosition);
                    // The highlight moves before the first-item check, so when row 0 is tapped it
                    // becomes selectedIndex even if the list is then changed.
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                    // Only a tap on row 0 whose item has selected set leads to the insertion. The
                    // flag is then false, so a second tap on row 0 reports without inserting
                    // again.
                    if (_p == 0) {
                        if (_a.colors.get(_p).selected) {
                            _a.colors.get(_p).selected = false;
                            Objects.requireNonNull(_a.colors.get(_p));
                            _a.notifyItemChanged(0);
                            // Inserts at index 2 a new COLOR item with row 0's color, so the list
                            // must already hold at least two items or add throws
                            // IndexOutOfBoundsException. Example: [A(selected), B, C] becomes [A,
                            // B, A', C], where A' carries A's color and the row count grows from 3
                            // to 4.
                            _a.colors.add(2, new ColorItem(ColorView.ColorType.COLOR, _a.colors.get(_p).color, false, true, 4));
                            _a.notifyItemInserted(2);
                            // Every row, including the inserted one, is rebound, since positions
                            // after index 2 have shifted by one.
                            _a.notifyItemRangeChanged(0, _a.getItemCount());
                        }
                    }
                    // With position 0 this is still the first item, now with selected false,
                    // because the insertion at index 2 does not move it.
                    ColorItem colorItem = (ColorItem) _a.colors.get(_p);
                    Intrinsics.checkNotNullExpressionValue(colorItem, "list[position]");
                    _a.listener.onColorSelected(_p, colorItem);
                }
                break;
            }
            // Kind 6 repeats kind 5 step for step on its own adapter's colors and selection.
            case 6: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; IgnoreCaseColorAdapter _a = (IgnoreCaseColorAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    int previousPosition = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(previousPosition);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                    if (_p == 0) {
                        if (_a.colors.get(_p).selected) {
                            _a.colors.get(_p).selected = false;
                            Objects.requireNonNull(_a.colors.get(_p));
                            _a.notifyItemChanged(0);
                            _a.colors.add(2, new ColorItem(ColorView.ColorType.COLOR, _a.colors.get(_p).color, false, true, 4));
                            _a.notifyItemInserted(2);
                            _a.notifyItemRangeChanged(0, _a.getItemCount());
                        }
                    }
                    ColorItem colorItem = (ColorItem) _a.colors.get(_p);
                    Intrinsics.checkNotNullExpressionValue(colorItem, "list[position]");
                    _a.listener.onColorSelected(_p, colorItem);
                }
                break;
            }
            // Kind 7 repeats kind 5 for the picker adapter.
            case 7: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; ColorPickerAdapter _a = (ColorPickerAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    int previousPosition = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(previousPosition);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                    if (_p == 0) {
                        if (_a.colors.get(_p).selected) {
                            _a.colors.get(_p).selected = false;
                            Objects.requireNonNull(_a.colors.get(_p));
                            _a.notifyItemChanged(0);
                            _a.colors.add(2, new ColorItem(ColorView.ColorType.COLOR, _a.colors.get(_p).color, false, true, 4));
                            _a.notifyItemInserted(2);
                            _a.notifyItemRangeChanged(0, _a.getItemCount());
                        }
                    }
                    ColorItem colorItem = (ColorItem) _a.colors.get(_p);
                    Intrinsics.checkNotNullExpressionValue(colorItem, "list[position]");
                    _a.listener.onColorSelected(_p, colorItem);
                }
                break;
            }
            // Kind 8 repeats kind 5 for the swatch adapter.
            case 8: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; ColorSwatchAdapter _a = (ColorSwatchAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    int previousPosition = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(previousPosition);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                    if (_p == 0) {
                        if (_a.colors.get(_p).selected) {
                            _a.colors.get(_p).selected = false;
                            Objects.requireNonNull(_a.colors.get(_p));
                            _a.notifyItemChanged(0);
                            _a.colors.add(2, new ColorItem(ColorView.ColorType.COLOR, _a.colors.get(_p).color, false, true, 4));
                            _a.notifyItemInserted(2);
                            _a.notifyItemRangeChanged(0, _a.getItemCount());
                        }
                    }
                    ColorItem colorItem = (ColorItem) _a.colors.get(_p);
                    Intrinsics.checkNotNullExpressionValue(colorItem, "list[position]");
                    _a.listener.onColorSelected(_p, colorItem);
                }
                break;
            }
            // Kind 9 calls onAdjustClick with the item count, stored position, row view and the
            // adjust type at that position before updating the highlight. Here the highlight lives
            // in selectedPosition rather than selectedIndex.
            case 9: { GraphicsAdjustAdapter _a = (GraphicsAdjustAdapter) owner; int _p = position; GraphicsAdjustAdapter.AdjustViewHolder _vh = (GraphicsAdjustAdapter.AdjustViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                _a.listener.onAdjustClick(_a.getItemCount(), _p, _vh.itemView, _a.adjustTypes.get(_p));
                {
                    int n2 = _a.selectedPosition;
                    _a.selectedPosition = -1;
                    _a.notifyItemChanged(n2);
                    _a.selectedPosition = _p;
                    _a.notifyItemChanged(_p);
                    break;
                }
            }
            // Kind 10 updates the highlight first, so the filter listener sees selectedIndex
            // already at the tapped row.
            case 10: { FilterAdapter _a = (FilterAdapter) owner; int _p = position; FilterAdapter.FilterViewHolder _vh = (FilterAdapter.FilterViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                {
                    int n = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(n);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                }
                // The filter passed is taken from the adapter's fillters list at the stored
                // position, alongside the item count and row view.
                _a.listener.onFilterClick(_a.getItemCount(), _p, _vh.itemView, _a.fillters.get(_p));
                break;
            }
            // Kind 12 stops without action when the holder is detached or no listener is set.
            case 12: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; GraphicsAdapter _a = (GraphicsAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    GraphicsAdapter.GraphicsListener listener = _a.listener;
                    if (listener == null) break;
                    // selectedItem is the adapter's chosen package, not the tapped row; the tapped
                    // row only supplies its original image below.
                    GraphicsPackageData graphicsPackageData = _a.selectedItem;
                    // A click before selectedItem is set does not continue: this branch
                    // ends in an exception.
                    if (graphicsPackageData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("graphicsPackageData");
                        throw null;
                    }
                    // A package whose isPaid value is 1 does not report the item; the listener is
                    // only told to dismiss. Any other value, including 0, leads to onItemClick.
                    if (graphicsPackageData.isPaid() == 1) {
                        _a.listener.onDismiss();
                    } else {
                        GraphicsAdapter.GraphicsListener listener2 = _a.listener;
                        GraphicsPackageData graphicsPackageData2 = _a.selectedItem;
                        if (graphicsPackageData2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("graphicsPackageData");
                            throw null;
                        }
                        // Sends the selected package, the adapter's spanCount and the original
                        // image of the item at the stored position.
                        listener2.onItemClick(graphicsPackageData2, _a.spanCount, _a.items.get(_p).getOriginalImage());
                    }
                }
                break;
            }
            // Kind 13 needs an attached holder; the package reported is the one at the stored
            // position in the adapter's items.
            case 13: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; PackageAdapter _a = (PackageAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    PackageAdapter.PackageListener packageListener = _a.listener;
                    // With no listener the click does nothing. The third argument to
                    // onPackageSelected is always false from this path.
                    if (packageListener != null) {
                        GraphicsPackageData graphicsPackageData = (GraphicsPackageData) _a.items.get(_p);
                        Intrinsics.checkNotNullExpressionValue(graphicsPackageData, "list[position]");
                        packageListener.onPackageSelected(graphicsPackageData, _p, false);
                    }
                }
                break;
            }
            // Kind 14 moves the highlight first, then reports the item count, stored position, the
            // binding's root MaterialButton and the option at that position.
            case 14: { ColorFilterAdapter _a = (ColorFilterAdapter) owner; int _p = position; ColorFilterAdapter.FilterViewHolder _vh = (ColorFilterAdapter.FilterViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                int n4 = _a.selectedIndex;
                _a.selectedIndex = -1;
                _a.notifyItemChanged(n4);
                _a.selectedIndex = _p;
                _a.notifyItemChanged(_p);
                FilterListener filterListener = _a.listener;
                int n5 = _a.getItemCount();
                MaterialButton materialButton = _vh.binding.getRoot();
                FilterOption filterOption = (FilterOption) _a.options.get(_p);
                Intrinsics.checkNotNullExpressionValue(filterOption, "list[position]");
                filterListener.onOptionClick(n5, _p, materialButton, filterOption);
                break;
            }
            // Kind 15 highlights by the stored position, but the listener gets the live adapter
            // position and the category at it.
            case 15: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; TabItemAdapter _a = (TabItemAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    int previousPosition = _a.selectedPosition;
                    _a.selectedPosition = -1;
                    _a.notifyItemChanged(previousPosition);
                    _a.selectedPosition = _p;
                    _a.notifyItemChanged(_p);
                }
                // The holder may already be detached; there is then no item to report.
                if (_vh.getAdapterPosition() == -1) break;
                // The tab listener is the adapter's owner field. The category is fetched by the
                // current adapter position, so after list changes it can be a different row from
                // the one highlighted.
                TabItemAdapter.OnTabSelectListener onTabSelectListener = _a.owner;
                int adapterPosition = _vh.getAdapterPosition();
                TemplateCategoryData templateCategoryData = (TemplateCategoryData) _a.items.get(_vh.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(templateCategoryData, "itemsList[holder.adapterPosition]");
                onTabSelectListener.onItemSelected(adapterPosition, templateCategoryData);
                break;
            }
            // Kind 16 closes the popup before reporting, so the listener's work happens with the
            // popup already dismissed.
            case 16: { PopupWindow _popup = (PopupWindow) owner; LayerAdapter _a = (LayerAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_popup, "$popupWindow");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                _popup.dismiss();
                // The layer at the stored position is passed along; the adapter's listener field
                // is used directly, so it must be set before the popup can be tapped.
                _a.listener.onLayerEdited(_p, _a.items.get(_p));
                break;
            }
            // Kind 17 forwards only the stored position, and only for an attached holder; no
            // selection state is kept here.
            case 17: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; SettingsAdapter _a = (SettingsAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    // getListener is used without a null test, so a listener must be set before
                    // the first tap.
                    _a.getListener().onItemSelected(_p);
                }
                break;
            }
            // Kind 18 tells the listener first, with the position and row view, then moves
            // selectedIndex to the tapped row, all only while the holder is attached.
            case 18: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; BorderAdapter _a = (BorderAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    _a.listener.onBorderClick(_p, _vh.itemView);
                    int previousPosition = _a.selectedIndex;
                    _a.selectedIndex = -1;
                    _a.notifyItemChanged(previousPosition);
                    _a.selectedIndex = _p;
                    _a.notifyItemChanged(_p);
                }
                break;
            }
            // Kind 19 reports only the position, for an attached holder, and changes no highlight.
            case 19: { RecyclerView.ViewHolder _vh = (RecyclerView.ViewHolder) owner; ShapeAdapter _a = (ShapeAdapter) target; int _p = position;
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                Intrinsics.checkNotNullParameter(_a, "this$0");
                if (_vh.getAdapterPosition() != -1) {
                    _a.listener.onShapeClick(_p);
                }
                break;
            }
            // Kind 20 moves selectedPosition first, then passes the shape tab at the stored
            // position in infos together with the binding's root view.
            case 20: { ShapeTabAdapter _a = (ShapeTabAdapter) owner; int _p = position; ShapeTabAdapter.ShapeTabViewHolder _vh = (ShapeTabAdapter.ShapeTabViewHolder) target;
                Intrinsics.checkNotNullParameter(_a, "this$0");
                Intrinsics.checkNotNullParameter(_vh, "$holder");
                int n6 = _a.selectedPosition;
                _a.selectedPosition = -1;
                _a.notifyItemChanged(n6);
                _a.selectedPosition = _p;
                _a.notifyItemChanged(_p);
                ShapeItemListener itemListener = _a.listener;
                ShapeTab shapeTab = (ShapeTab) _a.infos.get(_p);
                Intrinsics.checkNotNullExpressionValue(shapeTab, "list[position]");
                itemListener.onItemClick(_p, shapeTab, _vh.binding.getRoot());
                break;
            }
        }
    }
}
