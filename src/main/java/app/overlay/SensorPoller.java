/*
 * Polls CarManager in a loop and turns changed readings into numbered events sent through
 * EventDispatcher. pollLoop runs while App.accessibilityActive and App.carActive are both true and
 * sleeps 100 ms and then 150 ms on each pass, so it blocks its caller until the loop ends. Each
 * pass reports changes in light status, steering angle and direction, and the battery and fuel
 * readings chosen by an int setting. The latest readings go into PlaybackController's static
 * fields.
 */
package app.overlay;

import com.zxy.musicass.App;

import app.settings.CarManager;
import app.settings.EventDispatcher;

import app.crypto.StringDecoder;

public class SensorPoller {
    /**
     * Static and starting at 1, so a first reading of 1 dispatches nothing.
     */
    public static int lastLightStatus = 1;

    public int mode = 0;

    public void pollLoop() {
        CarManager carManager = CarManager.getInstance();

        // -1 means settings were not available yet; it is retried on each pass below.
        int unitMode = -1;
        if(App.settings != null) {
            unitMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }

        while(App.accessibilityActive) {
            // Ends the whole method, not just this pass.
            if(!App.carActive) return;
            try {
                int lightStatus = carManager.getLightStatus();
                if (lastLightStatus != lightStatus) {
                    // Status 1 sends 10, 2 or 3 sends 11, and 4 or 5 sends 12. Any other value
                    // sends nothing but is still stored, so a later return to an earlier value
                    // fires its event again.
                    switch (lightStatus) {
                        case 1:
                            EventDispatcher.dispatch(10, "");
                            break;

                        case 2:
                        case 3:
                            EventDispatcher.dispatch(11, "");
                            break;

                        case 4:
                        case 5:
                            EventDispatcher.dispatch(12, "");
                            break;
                    }
                    lastLightStatus = lightStatus;
                }
                Thread.sleep(100L);

                float steeringWheelAngle = carManager.getSteeringWheelAngle();
                // A reading equal to this value skips both the angle and the direction steps.
                if(steeringWheelAngle != -2.1474826E09F) {
                    if(PlaybackController.steeringAngle != steeringWheelAngle) {
                        PlaybackController.steeringAngle = steeringWheelAngle;
                        EventDispatcher.dispatch(97, "");
                    }

                    // 1 = turned past +200, 2 = turned past -200, 0 = near centre
                    int direction;
                    // For example, 250 gives 1, -300 gives 2, and 150 gives 0; exactly ±200 also
                    // gives 0.
                    if(steeringWheelAngle > 200.0f) {
                        direction = 1;
                    } else {
                        if(steeringWheelAngle < -200.0f) {
                            direction = 2;
                        } else {
                            direction = 0;
                        }
                    }
                    if(PlaybackController.steeringDirection != direction) {
                        // The direction is sent as the event's string argument, for example "1".
                        EventDispatcher.dispatch(105, "" + direction);
                    }
                }

                if(unitMode == -1) {
                    if(App.settings != null) {
                        unitMode = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } else {
                        unitMode = -1;
                    }
                }
                boolean changed = false;
                // Mode 0 reads the elec values, 1 the fuel values and 2 both; any other value
                // reads neither.
                if(unitMode == 0 || unitMode == 2) {
                    float elecPercentage = carManager.getElecPercentage();
                    // A reading of -99999 is stored as -1.
                    if(elecPercentage == -99999.0F) {
                        elecPercentage = -1f;
                    }
                    if(PlaybackController.batteryPercent != elecPercentage) {
                        PlaybackController.batteryPercent = elecPercentage;
                        // Set only while the start value is still negative and the reading is
                        // positive, so a stored -1 never becomes the start value.
                        if (PlaybackController.startBatteryPercent < 0 && elecPercentage > 0) {
                            PlaybackController.startBatteryPercent = elecPercentage; // the run's first valid reading
                        }
                        // The range is read only when the percentage has changed.
                        PlaybackController.batteryRange = carManager.getElecDrivingRange();
                        changed = true;
                    }
                }
                if(unitMode == 1 || unitMode == 2) {
                    float fuelPercentage = carManager.getFuelPercentage();
                    if(fuelPercentage == -99999.0F) {
                        fuelPercentage = -1f;
                    }
                    if(PlaybackController.fuelPercent != fuelPercentage) {
                        PlaybackController.fuelPercent = fuelPercentage;
                        if (PlaybackController.startFuelPercent < 0 && fuelPercentage > 0) {
                            PlaybackController.startFuelPercent = fuelPercentage; // the run's first valid reading
                        }
                        PlaybackController.fuelRange = carManager.getFuelDrivingRange();
                        changed = true;
                    }
                }
                // One 99 event per pass, however many readings changed.
                if(changed) {
                    EventDispatcher.dispatch(99, "");
                }
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                return;
            } catch (Exception ignored) {}
        }
    }
}
