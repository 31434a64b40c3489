/*
 * Runs periodic network location requests on a Handler and hands the best filtered result to a
 * listener. start sets started and calls startRequest, which posts a RequestTask. That task asks
 * the model for a location from lastLocation and reposts itself every postInterval while started
 * and requesting. The model's callback feeds results back through the handler to deliverLocations.
 * Repeated zero statuses switch to a single delayed pollTask until a result arrives and restarts
 * the loop. setHandler, setModel and setLastLocation must supply their values before requests are
 * actually sent.
 */
package fusion.location;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.LogUtils;

import java.util.List;

import fusion.filter.GeoUtils;
import fusion.filter.LocationFilter;
import fusion.wifi.WifiHelper;
import wellaren.NetLocationRequester;

public class NlpLocator extends NetLocationRequester
{
    public interface LocationListener
    {
        public void onLocation(NetLocation location);
    }

    public volatile static NlpLocator instance;
    /**
     * 600 * 1000 = 600000 ms, so the fallback poll runs ten minutes after requesting stops.
     */
    public static final long RETRY_DELAY_MS = 600 * 1000L;
    public Runnable requestTask;
    public NetLocationRequester.Model nlpModel;
    public LocationListener locationListener;
    public volatile Handler handler;
    public Location lastLocation = null;
    /**
     * Milliseconds between requests; the default 20 * 1000 gives one every 20 seconds.
     */
    public long postInterval = 20 * 1000;  //  默认20秒请求

    public volatile boolean requesting = false;

    public volatile boolean started = false;  //  是否已start，是就true
    public int failCount = 0;
    /**
     * Model callbacks may arrive off the handler thread; onResult re-posts its work to the handler
     * before touching state.
     */
    public NetLocationRequester.Callback nlpCallback = new NetLocationRequester.Callback()
    {
        @Override
        public void onStatus(int errCode)
        {
            //  如果没开WiFi模块的话failCount会一直加
            if(errCode == 0)
            {
                // The first two zero statuses raise failCount to 1 and 2, and the third stops
                // requesting. failCount is not raised here, so each later zero status repeats the
                // stop and notify until a result resets it.
                if(failCount >= 2)
                {
                    stopRequest();
                    WifiHelper.getInstance().onWifiNotOpen();
                    LogUtils.log("[FLP.NLP] --> Wifi Not Open " + failCount);
                    // stopRequest has just cleared requesting, so this posts the poll whenever the
                    // locator is started and a handler exists.
                    if (handler != null && started && !requesting)
                    {
                        handler.postDelayed(pollTask, RETRY_DELAY_MS); //直接轮询
                    }
                }
                else
                {
                    failCount++;
                }
            }
        }

        /**
         * 接收回调
         * @param time
         *              定位时间戳
         * @param locations
         *              WiFi定位集合
         */
        @Override
        public void onResult(final long time, final List<NetLocation> locations)
        {
            if (handler != null)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LogUtils.logInfo("[FLP.NLP] --> onNLPResult " + time);
                        failCount = 0;
                        // Restarts the periodic loop after a fallback poll produced a result.
                        if (started && !requesting)
                        {
                            startRequest();
                        }
                        // Results arriving after stop() are dropped.
                        if(started == true) {
                            deliverLocations(time, locations);
                        }
                    }
                });
            }
        }
    };
    /**
     * Sends a single request and does not reschedule itself; continued polling depends on onResult
     * restarting the loop.
     */
    public Runnable pollTask = new Runnable()
    {
        @Override
        public void run()
        {
            if(started == true) {
                reportLastLocation();
            }
        }
    };
    public LocationFilter locationFilter = new LocationFilter();

    /**
     * Double-checked locking on the volatile field creates one shared instance.
     */
    public static NlpLocator getInstance()
    {
        if (instance == null)
        {
            synchronized (NlpLocator.class)
            {
                if (instance == null)
                {
                    instance = new NlpLocator();
                }
            }
        }
        return instance;
    }

    public void setPostInterval(long interval)
    {
        // The new value takes effect when RequestTask next reposts itself, not on any already
        // pending post.
        if (postInterval != interval)
        {
            LogUtils.logInfo("[FLP.NLP]: setPostInterval " + interval);
            postInterval = interval;
        }
    }

    @Override
    public void setModel(Model model)
    {
        this.nlpModel = model;
        // Without a model the callback is never registered, so no results or statuses arrive.
        if (nlpModel != null)
        {
            nlpModel.setCallback(nlpCallback);
        } else
        {
            LogUtils.log("[FLP] --> init error : NLP model is null");
        }
    }

    public final void startRequest()
    {
        if (requesting)
        {
            return;
        }
        if (handler != null)
        {
            requestTask = new RequestTask();
            // Set before posting, so the task sees it even when the handler runs it at once, and a
            // second startRequest call returns early instead of posting a duplicate loop.
            requesting = true;
            handler.post(requestTask);
            LogUtils.logInfo("[FLP.NLP] --> start request with interval" + postInterval);
        }
    }

    public void stop()
    {
        if (!started)
        {
            return;
        }
        started = false;
        LogUtils.logInfo("[FLP.NLP]: STOP !");
        failCount = 0;
        // Clears LocationFilter state so a later start judges locations afresh.
        locationFilter.reset();
        stopRequest();
        // Cancels a pending fallback poll so it cannot send a request after stopping.
        handler.removeCallbacks(pollTask);
    }

    public void setLocationListener(LocationListener listener)
    {
        this.locationListener = listener;
    }

    public final NetLocation pickBestLocation(List<NetLocation> locations)
    {
        // pickBest chooses among the candidates, and a true from filter means the candidate is
        // rejected, giving null.
        NetLocation location = GeoUtils.pickBest(locations);
        //  检查该wifi定位点是否有效
        if (locationFilter.filter(location))
        {
            return null;
        }

        return location;
    }

    public boolean isRunning()
    {
        return started;
    }

    public void start()
    {
        if (started)
        {
            return;
        }
        LogUtils.logInfo("[FLP.NLP]: START !");
        // Set before startRequest, so RequestTask sees it however soon the handler runs it.
        started = true;
        startRequest();
    }

    public final void deliverLocations(long time, List<NetLocation> locations)
    {
        //  locations为接收到的各wifi定位点列表
        if (locations.size() > 0)
        {
            NetLocation location = pickBestLocation(locations);
            if (location != null)
            {
                // Stamps the chosen location with the callback's time, replacing its own
                // timestamp.
                location.setTimeStamp(time);
                if (locationListener != null)
                {
                    locationListener.onLocation(location);
                }
            }
        }
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public final void reportLastLocation()
    {
        if (lastLocation != null)
        {
            nlpModel.requestLocation(System.currentTimeMillis(), lastLocation);
        }
    }

    /**
     * Removes the pending RequestTask; a task already running sees requesting false and does not
     * repost, ending the loop.
     */
    public final void stopRequest()
    {
        if (!requesting)
        {
            return;
        }
        if (handler != null)
        {
            handler.removeCallbacks(requestTask);
        }
        requesting = false;
        LogUtils.logInfo("[FLP.NLP] --> stop request with interval" + postInterval);
    }

    public void setLastLocation(Location location)
    {
        // A null location is ignored and the previous one kept.
        if (location != null)
        {
            lastLocation = location;
        }
    }

    public class RequestTask implements Runnable
    {
        @Override
        public void run()
        {
            // No request is sent until both a last location and a model exist, but the task still
            // reposts so it retries on the next cycle.
            if (lastLocation != null && nlpModel != null)
            {
                nlpModel.requestLocation(System.currentTimeMillis(), lastLocation);
                LogUtils.log("[FLP.NLP] --> request is post" + lastLocation.getSpeed()+" , "+lastLocation.getLongitude()+" , "+lastLocation.getLatitude());
            }

            if (started && requesting && handler != null)
            {
                // Reads postInterval at each run, so interval changes apply from the next cycle.
                handler.postDelayed(requestTask, postInterval);
            }
        }
    }
}
