package com.valnolix.chiapet;

/**
 * Page 3 of the pager.
 */
public class Tab3Fragment extends Tab1Fragment {
}
