package subscription

// Scaling back down is the same work: the view takes the animated value as its scale.
typealias ScaleDownListener = ScaleUpListener
