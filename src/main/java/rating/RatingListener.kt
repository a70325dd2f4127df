package rating

/**
 * Told the stars and the text of a submitted feedback.
 */
interface RatingListener {
    fun onRatingSubmitted(rating: Float, comments: String)
}
