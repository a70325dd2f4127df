/*
 * Lists ten blend modes for combining layers, in a fixed declaration order.
 */
package blend;

public enum BlendMode2{
    NORMAL, // 普通混合
    MULTIPLY,
    LIGHTEN,
    SCREEN,
    OVERLAY,
    DARKEN,
    SOFT_LIGHT,
    DIFFERENCE, // 差异合成
    EXCLUSION, // 排除混合
    HARD_LIGHT
}
