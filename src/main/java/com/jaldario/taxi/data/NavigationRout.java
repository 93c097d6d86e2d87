package com.jaldario.taxi.data;

/**
 * A navigation route that a route view hands to its RouteListener when tapped.
 */
public class NavigationRout {
}
