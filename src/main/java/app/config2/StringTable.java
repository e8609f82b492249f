/*
 * Static lookup tables for views. gearNames maps a reported gear number to its letter: index 0 is
 * empty text, and numbers outside 0 to 4 fall outside the array. carPictures gives nine drawable
 * ids at fixed slots for each car model. The static block fills it once when the class loads, and
 * only the body picture differs between models.
 */
package app.config2;

import com.zxy.musicass.R;

/** Tables that the views index: gear names, and the car pictures of each car model. */
public final class StringTable {

    private StringTable() {
    }

    /** Gear names by the gear number that the car reports. */
    public static final String[] gearNames = {"", "P", "R", "N", "D"};

    /**
     * Per car model (CarStyleDialog's 19), the pictures of: 0 body, 1 tyre view car, 2 fog light,
     * 3 low beam, 4 left signal, 5 right signal, 6 tail light, 7 brake light, 8 warning light.
     */
    public static final int[][] carPictures = new int[19][];

    static {
        int[] bodies = {R.drawable.car_0, R.drawable.car_1, R.drawable.car_2, R.drawable.car_3, R.drawable.car_4,
                R.drawable.car_5, R.drawable.car_6, R.drawable.car_7, R.drawable.car_8, R.drawable.car_9,
                R.drawable.car_10, R.drawable.car_11, R.drawable.car_12, R.drawable.car_13, R.drawable.car_14,
                R.drawable.car_15, R.drawable.car_16, R.drawable.car_17, R.drawable.car_18};
        // bodies holds 19 ids, the same count as the outer array, so every row is filled; a longer
        // bodies array would run past carPictures.
        for (int i = 0; i < bodies.length; i++) {
            carPictures[i] = new int[]{bodies[i], R.drawable.car_tyre, R.drawable.car_fog, R.drawable.car_low_beam,
                    R.drawable.car_left, R.drawable.car_right, R.drawable.car_tail, R.drawable.car_brake,
                    R.drawable.car_warning};
        }
    }
}
