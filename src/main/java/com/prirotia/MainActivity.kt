package com.prirotia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as i

class MainActivity : i() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set only after super.onCreate has restored any saved state.
        setContentView(R.layout.activity_main)
    }
}
