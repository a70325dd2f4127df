package app.items;

/** Marks the tag object of an ItemHolder's view. */
public interface ItemTag {
}
