package com.jaldario.taxi.loadSteps

/**
 * The error a load step ends with; [stage] tells which check failed.
 */
class LoadingError(val stage: Int) : Exception("Loading failed at stage $stage")
