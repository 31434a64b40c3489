// Stand-in for the universal pay SDK's goods cards (not served): a card shown in a fee row.
package com.kf.universal.pay.onecar.view.onecar

interface ICardView
