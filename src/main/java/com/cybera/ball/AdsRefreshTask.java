/*
 * Waits five seconds on the calling thread. It then posts to the banner layout's UI thread a call
 * to refreshAds, made only while autoAdsEnabled is true; any exception it throws is dropped.
 */
package com.cybera.ball;

class AdsRefreshTask implements Runnable {
    
    final SphereSettings settings;

    AdsRefreshTask(SphereSettings settings) {
    	this.settings = settings;
    }
    
    public void run()  {

		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

		settings.bannerLayout.post(new Runnable() {
			public void run() {

				try {
					if (settings.autoAdsEnabled)
						settings.refreshAds();
				} catch (Exception e) {
				}
			}
		});

    }

}
