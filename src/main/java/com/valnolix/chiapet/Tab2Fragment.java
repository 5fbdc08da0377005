package com.valnolix.chiapet;

/**
 * Page 2 of the pager.
 */
public class Tab2Fragment extends Tab1Fragment {
}
