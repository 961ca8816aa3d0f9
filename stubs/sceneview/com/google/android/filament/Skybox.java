// Stand-in for Filament (com.google.android.filament).
package com.google.android.filament;

public class Skybox {
}
